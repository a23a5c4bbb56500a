/*
 * Lombok bean of the signed-in user, read from the HTTP session under its class name, with tenant,
 * user and parent codes.
 */
package cn.com.qj.bff.core.auth;

import lombok.Data;

@Data
public class UserSession {
    private String tenantCode;
    private String userCode;
    private String userName;
    private String userPcode;
    private String merberCompname;
    private String userinfoParentCode;
    private String userinfoParentName;
}
