/*
 * Null-and-empty checks for character sequences and lists.
 */
package com.yang.base.utils.check;

import java.util.List;

public final class CheckUtil {
    private CheckUtil() {
    }

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(CharSequence str) {
        // Whitespace is not empty here: " " has length 1.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * False for null as well as for an empty list.
     */
    public static boolean isListNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
