// Stand-in helper: the query rule of the remote services that can't be had, over records kept in memory.
package cn.com.qj.bff.stubs;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class QueryRule {
    public static <T> SupQueryResult<T> query(Collection<T> records, Map<String, Object> param) {
        List<T> list = new ArrayList<>();
        for (T record : records) {
            if (matches(new BeanWrapperImpl(record), param)) {
                list.add(record);
            }
        }
        if (Boolean.TRUE.equals(param.get("order"))) {
            Collections.reverse(list);
        }
        SupQueryResult<T> result = new SupQueryResult<>();
        result.setTotal(list.size());
        if (!StringUtils.isBlank(param.get("rows"))) {
            int rows = Integer.parseInt(param.get("rows").toString());
            int page = StringUtils.isBlank(param.get("page")) ? 1 : Integer.parseInt(param.get("page").toString());
            int from = Math.min(list.size(), Math.max(0, (page - 1) * rows));
            list = new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
        }
        result.setList(list);
        result.setRows(list);
        return result;
    }

    private static boolean matches(BeanWrapper record, Map<String, Object> param) {
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (!record.isReadableProperty(entry.getKey()) || StringUtils.isBlank(entry.getValue())) {
                continue;
            }
            String value = Objects.toString(record.getPropertyValue(entry.getKey()), null);
            String wanted = entry.getValue().toString();
            if (!wanted.equals(value) && !Arrays.asList(wanted.split(",")).contains(value)) {
                return false;
            }
        }
        return true;
    }
}
