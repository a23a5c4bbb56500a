/*
 * Lombok bean of one userinfo record: tenant, its own code and its parent code.
 */
package cn.com.qj.bff.domain.um;

import lombok.Data;

@Data
public class UmUserinfoReDomainBean {
    private String tenantCode;
    private String userinfoCode;
    private String userinfoParentCode;
}
