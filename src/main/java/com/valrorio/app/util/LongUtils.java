/*
 * Tells whether any given value is exactly 0. A null or empty argument list counts as having no
 * zero: hasZero(3, 0) is true and hasZero() is false.
 */
package com.valrorio.app.util;

public class LongUtils {
    /**
     * 检测参数是否包含0，包含0 就返回true
     */
    public static boolean hasZero(long... data) {
        if (data == null || data.length <= 0) {
            return false;
        } else {
            for (long temp : data) {
                if (temp == 0) {
                    return true;
                }
            }
            return false;
        }
    }
}
