/*
 * Splits time strings on '-' or ':', parses the parts as integers and formats the current time
 * with a caller-given pattern. The hour and minute readers parse through getValue, which returns
 * -1 for text that is not an integer. They then map that value, or any negative number, to 0.
 */
package com.valrorio.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String[] getTimes(String time) {
        return time.split("-");
    }
    public static int splitStringHour(String time) {
        String []arrays = time.split(":");
        // A string without ':' gives one part, so the whole string is parsed as the hour: "9"
        // gives 9, and "ab:30" gives 0.
        int value = getValue(arrays[0]);
        return value <= -1 ? 0 : value;
    }

    public static int splitStringMinute(String time) {

        String []arrays = time.split(":");
        // With no ':' there is no minute part, so "9" gives 0 minutes.
        if (arrays.length < 2) {
            return 0;
        }
        int value = getValue(arrays[1]);

        return value <= -1 ? 0 : value;
    }
    public static int getValue(String string) {
        String str = string.trim();
        int strPage = -1;
        try {
            strPage = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            strPage = -1;
        }
        return strPage;
    }

    public static String getCurrentDateTime(String formatStr) {

        // 获取系统当前时间
        Date date = new Date(System.currentTimeMillis());

        // 创建SimpleDateFormat对象，传递日期显示格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);

        // 将当前时间转换为字符串并返回
        return simpleDateFormat.format(date);
    }
}
