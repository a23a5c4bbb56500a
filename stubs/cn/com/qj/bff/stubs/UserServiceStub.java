// Stand-in for the remote user service, which can't be had: userinfo records read from the JSON file of um.userinfo.
package cn.com.qj.bff.stubs;

import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.um.UserService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class UserServiceStub implements UserService {
    private final List<UmUserinfoReDomainBean> userinfos;

    public UserServiceStub(@Value("${um.userinfo}") String file) throws IOException {
        userinfos = JsonUtil.buildNormalBinder().getJsonToList(Files.readString(Paths.get(file)), UmUserinfoReDomainBean.class);
    }

    @Override
    public List<UmUserinfoReDomainBean> queryUserinfoList(Map<String, Object> param) {
        return queryUserinfoPage(param).getList();
    }

    @Override
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> param) {
        return QueryRule.query(userinfos, param);
    }
}
