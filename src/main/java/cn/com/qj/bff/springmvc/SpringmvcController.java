/*
 * Base for web controllers. Subclasses name their context and inherit session lookup, a flat
 * parameter map stamped with the session tenant, and the proappCode and oauthEnvCode properties,
 * which must be set or the context fails to start.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Value;

public abstract class SpringmvcController {
    protected BffLogger logger = new BffLogger(getClass());

    @Value("${proappCode}")
    private String proappCode;
    @Value("${oauthEnvCode}")
    private String oauthEnvCode;

    protected abstract String getContext();

    protected UserSession getUserSession(HttpServletRequest request) {
        // getSession(false) keeps a signed-out request from opening a session, and the result is
        // then null.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(UserSession.class.getName());
    }

    protected String getTenantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        return null == userSession ? null : userSession.getTenantCode();
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        // Only the first value of a repeated name is kept. tenantCode is then overwritten with the
        // session's, or null when signed out, so a posted tenantCode never survives;
        // a=1&a=2&tenantCode=other gives a=1 and tenantCode T1.
        request.getParameterMap().forEach((key, values) -> param.put(key, values[0]));
        param.put("tenantCode", getTenantCode(request));
        return param;
    }

    protected String getProappCode(HttpServletRequest request) {
        return proappCode;
    }

    protected String getOauthEnvCode(HttpServletRequest request) {
        return oauthEnvCode;
    }
}
