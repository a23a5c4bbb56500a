// Stand-in for the maker's map helper (not served): only what the project calls.
package com.yqbsoft.laser.service.tool.util;

import java.util.Map;

public class MapUtil {
    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }
}
