// Stand-in for the maker's string helper (not served): only what the project calls.
package com.yqbsoft.laser.service.tool.util;

public class StringUtils {
    public static boolean isBlank(Object value) {
        return null == value || value.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }
}
