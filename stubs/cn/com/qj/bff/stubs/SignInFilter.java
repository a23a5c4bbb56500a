// Stand-in for the sign-in service, which isn't rebuilt: the headers of a request with a userCode header sign it in.
package cn.com.qj.bff.stubs;

import cn.com.qj.bff.core.auth.UserSession;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
public class SignInFilter extends OncePerRequestFilter {
    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws ServletException, IOException {
        if (null != request.getHeader("userCode")) {
            UserSession userSession = new UserSession();
            userSession.setTenantCode(request.getHeader("tenantCode"));
            userSession.setUserCode(request.getHeader("userCode"));
            userSession.setUserName(request.getHeader("userName"));
            userSession.setUserPcode(request.getHeader("userPcode"));
            request.getSession().setAttribute(UserSession.class.getName(), userSession);
        }
        chain.doFilter(request, response);
    }
}
