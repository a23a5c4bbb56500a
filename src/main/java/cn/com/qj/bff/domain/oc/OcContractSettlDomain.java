/*
 * Lombok bean of one settlement entry, holding a single BigDecimal contractSettlPmoney.
 */
package cn.com.qj.bff.domain.oc;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OcContractSettlDomain {
    private BigDecimal contractSettlPmoney;
}
