/*
 * Formats prices with the default locale, which also decides the decimal separator. formatDiv
 * divides by 10000 and appends 万 with two decimals, so 123456 becomes "12.35万". formatInt drops
 * the decimals with rounding, so 1999.6 becomes "2000".
 */
package com.valrorio.app.util;

import java.math.BigDecimal;
import java.util.Locale;

public class PriceUtil {

    public static String formatDiv(double aPrice) {
        return String.format(Locale.getDefault(), "%.02f万", aPrice / 10000);
    }

    public static String formatInt(double aPrice) {
        return String.format(Locale.getDefault(), "%.0f", aPrice);
    }


    /**
     * new BigDecimal(double) uses the exact binary value, so a half that is not exactly
     * representable can round down. For example, 1.005 is stored slightly below itself and comes
     * back as 1.0.
     */
    public static double keep2Decimal(double num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return setScale.doubleValue();
    }
}
