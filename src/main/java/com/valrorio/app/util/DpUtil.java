/*
 * Converts dp sizes to pixels using the screen density.
 */
package com.valrorio.app.util;

import android.content.Context;

/**
 * dp等尺寸的转换
 */
public class DpUtil {

    public static int dp2px(Context context, int dp) {
        if (context == null) throw new IllegalStateException("context must not be null!");
        float f = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: density 1.5 and dp 3 give 4.5 + 0.5, which is
        // cast to 5.
        return (int) (f * dp + 0.5f);
    }

}
