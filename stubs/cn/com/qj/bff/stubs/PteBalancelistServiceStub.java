// Stand-in for the remote settlement-record service, which can't be had: records kept in memory.
package cn.com.qj.bff.stubs;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pte.PteBalancelistDomain;
import cn.com.qj.bff.domain.pte.PteBalancelistReDomain;
import cn.com.qj.bff.service.pte.PteBalancelistService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.beans.PropertyDescriptor;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Service;

@Service
public class PteBalancelistServiceStub implements PteBalancelistService {
    private final Map<Integer, PteBalancelistReDomain> records = new ConcurrentSkipListMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    @Override
    public HtmlJsonReBean saveBalancelist(PteBalancelistDomain pteBalancelistDomain) {
        PteBalancelistReDomain record = new PteBalancelistReDomain();
        BeanUtils.copyProperties(pteBalancelistDomain, record);
        record.setPteBalancelistId(ids.incrementAndGet());
        if (null == record.getDataState()) {
            record.setDataState(0);
        }
        records.put(record.getPteBalancelistId(), record);
        return new HtmlJsonReBean(record.getPteBalancelistId());
    }

    @Override
    public PteBalancelistReDomain getBalancelist(Integer pteBalancelistId) {
        return records.get(pteBalancelistId);
    }

    @Override
    public HtmlJsonReBean updateBalancelist(PteBalancelistDomain pteBalancelistDomain) {
        Integer id = pteBalancelistDomain.getPteBalancelistId();
        PteBalancelistReDomain record = null == id ? null : records.get(id);
        if (null == record) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no record " + id);
        }
        BeanWrapper posted = new BeanWrapperImpl(pteBalancelistDomain);
        BeanWrapper stored = new BeanWrapperImpl(record);
        for (PropertyDescriptor property : posted.getPropertyDescriptors()) {
            Object value = posted.getPropertyValue(property.getName());
            if (null != value && stored.isWritableProperty(property.getName())) {
                stored.setPropertyValue(property.getName(), value);
            }
        }
        return new HtmlJsonReBean(id);
    }

    @Override
    public HtmlJsonReBean deleteBalancelist(Integer pteBalancelistId) {
        if (null == records.remove(pteBalancelistId)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no record " + pteBalancelistId);
        }
        return new HtmlJsonReBean(pteBalancelistId);
    }

    @Override
    public SupQueryResult<PteBalancelistReDomain> queryBalancelistPage(Map<String, Object> param) {
        return QueryRule.query(records.values(), param);
    }

    @Override
    public HtmlJsonReBean updateBalancelistState(Integer pteBalancelistId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PteBalancelistReDomain record = records.get(pteBalancelistId);
        if (null == record || (null != oldDataState && !oldDataState.equals(record.getDataState()))) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "state not changed");
        }
        record.setDataState(dataState);
        return new HtmlJsonReBean(pteBalancelistId);
    }

    @Override
    public PteBalancelistReDomain getBalancelistByCode(String tenantCode, String balancelistCode) {
        return records.values().stream()
                .filter(record -> Objects.equals(tenantCode, record.getTenantCode()) && balancelistCode.equals(record.getBalancelistCode()))
                .findFirst().orElse(null);
    }
}
