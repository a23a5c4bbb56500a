// Stand-in for the maker's list helper (not served): only what the project calls.
package com.yqbsoft.laser.service.tool.util;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List<?> list) {
        return null == list || list.isEmpty();
    }
}
