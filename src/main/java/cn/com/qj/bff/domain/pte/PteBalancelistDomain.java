/*
 * Lombok bean of one balancelist record: integer id, code, type, business text, three member code
 * and name pairs, goods class, channel, numeric dataState and tenant.
 */
package cn.com.qj.bff.domain.pte;

import lombok.Data;

@Data
public class PteBalancelistDomain {
    private Integer pteBalancelistId;
    private String balancelistCode;
    private String balanceType;
    private String businessDes;
    private String memberCode;
    private String memberName;
    private String memberBcode;
    private String memberBname;
    private String memberMcode;
    private String memberMname;
    private String goodsClass;
    private String channelCode;
    private Integer dataState;
    private String tenantCode;
}
