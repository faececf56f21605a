package com.valrorio.app.util;

import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Joins the non-empty parts with the separator: ("北京", "X5", "·") gives "北京·X5".
     */
    public static String getMergeText(String a, String b, String sep) {
        if (TextUtils.isEmpty(a)) return b == null ? "" : b;
        if (TextUtils.isEmpty(b)) return a;
        return a + sep + b;
    }

    /**
     * Cuts the number text to at most 2 decimals ("12.345" gives "12.34"); otherwise returns it
     * unchanged.
     */
    public static String keep2Decimal(CharSequence text) {
        String value = text == null ? "" : text.toString();
        int dot = value.indexOf('.');
        if (dot >= 0 && value.length() - dot - 1 > 2) {
            return value.substring(0, dot + 3);
        }
        return value;
    }
}
