// Stand-in for the remote order services, which can't be had: settings from the oc.setting.* properties, orders kept in memory.
package cn.com.qj.bff.stubs;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcService;

import com.yqbsoft.laser.service.tool.util.ListUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class OcServiceStub implements OcService, OcContractService {
    private final List<OrderDomain> orders = new CopyOnWriteArrayList<>();
    @Autowired
    private Environment environment;

    @Override
    public TypeBean getOcSetting(String contractType, String tenantCode, String proappCode, String goodsClass, String channelCode) {
        String blance = environment.getProperty("oc.setting." + contractType + ".blance");
        String pmode = environment.getProperty("oc.setting." + contractType + ".pmode");
        if (null == blance && null == pmode) {
            return null;
        }
        TypeBean typeBean = new TypeBean();
        typeBean.setBlance(blance);
        typeBean.setPmode(pmode);
        return typeBean;
    }

    @Override
    public synchronized HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession, String proappCode, String oauthEnvCode, Map<String, Object> map) {
        if (ListUtil.isEmpty(orderDomainList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no order");
        }
        orders.addAll(orderDomainList);
        return new HtmlJsonReBean("CB" + contractType + "-" + orders.size());
    }
}
