/*
 * Lombok bean for one goods line of an order, kept in PackageDomain.contractGoodsList. It holds
 * goods and SKU codes, numbers and names, five BigDecimal fields for price, money and counts, and
 * member, channel and goods class codes with their names.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OcContractGoodsDomain {
    private String contractGoodsGtype;
    private String appmanageIcode;
    private BigDecimal contractGoodsInmoney;
    private BigDecimal contractGoodsMoney;
    private BigDecimal contractGoodsPrice;
    private BigDecimal goodsCamount;
    private BigDecimal goodsNum;
    private String goodsName;
    private String goodsNo;
    private String goodsCode;
    private String skuCode;
    private String skuNo;
    private String skuName;
    private String memberBcode;
    private String memberBname;
    private String memberCode;
    private String memberName;
    private String memberMcode;
    private String memberMname;
    private String channelCode;
    private String channelName;
    private String goodsClass;
}
