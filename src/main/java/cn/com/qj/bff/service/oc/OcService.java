/*
 * Declares two order calls. One reads a TypeBean setting for a contract type within a tenant, app,
 * goods class and channel. The other creates orders from an OrderDomain list with the caller's
 * session, app and environment codes and an extra map.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.TypeBean;

import java.util.List;
import java.util.Map;

public interface OcService {
    TypeBean getOcSetting(String contractType, String tenantCode, String proappCode, String goodsClass, String channelCode);

    HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession, String proappCode, String oauthEnvCode, Map<String, Object> map);
}
