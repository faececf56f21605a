package com.valrorio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting.
 */
public class DateHelper {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy-MM", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyy年MM月", "yyyyMMdd"};

    /**
     * Tries the common patterns in turn; null when none matches the whole text.
     */
    public static Date getDate(String dateStr) {
        if (dateStr == null) return null;
        String text = dateStr.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            Date date = format.parse(text, pos);
            if (date != null && pos.getIndex() == text.length()) return date;
        }
        return null;
    }

    public static String getDateStr(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Epoch millis of the date text in the pattern, 0 when it cannot be parsed.
     */
    public static long getTimeStamp(String date, String pattern) {
        if (date == null) return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
