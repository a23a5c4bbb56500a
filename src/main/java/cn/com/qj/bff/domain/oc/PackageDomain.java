/*
 * Lombok bean grouping an order's goods lines as an OcContractGoodsDomain list.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;

import lombok.Data;

@Data
public class PackageDomain {
    private List<OcContractGoodsDomain> contractGoodsList;
}
