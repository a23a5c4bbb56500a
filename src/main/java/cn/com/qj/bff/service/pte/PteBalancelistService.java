/*
 * Declares the balancelist record operations: save, read, update and delete by integer id, a paged
 * query over a parameter map, a state change that takes both the new and the old state, and a
 * lookup by tenant and code. Writes answer with HtmlJsonReBean; reads give PteBalancelistReDomain
 * or a SupQueryResult page.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

public interface PteBalancelistService {
    HtmlJsonReBean saveBalancelist(PteBalancelistDomain pteBalancelistDomain);

    PteBalancelistReDomain getBalancelist(Integer pteBalancelistId);

    HtmlJsonReBean updateBalancelist(PteBalancelistDomain pteBalancelistDomain);

    HtmlJsonReBean deleteBalancelist(Integer pteBalancelistId);

    SupQueryResult<PteBalancelistReDomain> queryBalancelistPage(Map<String, Object> param);

    HtmlJsonReBean updateBalancelistState(Integer pteBalancelistId, Integer dataState, Integer oldDataState, Map<String, Object> map);

    PteBalancelistReDomain getBalancelistByCode(String tenantCode, String balancelistCode);
}
