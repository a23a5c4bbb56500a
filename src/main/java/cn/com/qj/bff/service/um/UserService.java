/*
 * Reads userinfo records matching a parameter map, either as a plain list or as a SupQueryResult
 * page.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

public interface UserService {
    List<UmUserinfoReDomainBean> queryUserinfoList(Map<String, Object> param);

    SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> param);
}
