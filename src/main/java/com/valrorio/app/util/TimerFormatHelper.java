package com.valrorio.app.util;

public class TimerFormatHelper {

    /**
     * 计算剩余秒
     * @param timeSeconds 时间的秒
     * @return 剩余秒
     */
    public static long getRemindSecond(long timeSeconds) {
        // Example: 3725 seconds gives 5.
        return timeSeconds % 60;
    }

    /**
     * 计算分钟
     * @param timeSeconds 时间的秒
     * @return 需要显示的分钟
     */
    public static long getMinute(long timeSeconds) {
        // Whole minutes, e.g. 3725 seconds gives 62; negative input yields negative parts.
        return (timeSeconds - getRemindSecond(timeSeconds))/60;
    }

    /**
     * 剩余分钟
     * @param timeSeconds 时间的秒
     * @return 剩余分钟
     */
    public static long getRemaindMinute(long timeSeconds) {
        return getMinute(timeSeconds) % 60;
    }

    /**
     * 计算小时
     * @param timeSeconds 时间的秒
     * @return 需要显示的小时
     */
    public static long getHour(long timeSeconds) {
        // Example: 3725 seconds gives 1 hour; with getRemaindMinute 2 and getRemindSecond 5 that
        // makes 1:02:05.
        return (getMinute(timeSeconds) - getRemaindMinute(timeSeconds))/60;
    }

    /**
     * 剩余小时
     * @param timeSeconds 时间的秒
     * @return 剩余小时
     */
    public static long getRemaindHour(long timeSeconds) {
        return getHour(timeSeconds) % 24;
    }
    /**
     * 计算天
     * @param timeSeconds 时间的秒
     * @return 需要显示的天
     */
    public static long getDay(long timeSeconds) {
        // Example: 90000 seconds gives 25 hours, which is 1 day plus getRemaindHour 1.
        return (getHour(timeSeconds) - getRemaindHour(timeSeconds))/24;
    }
}
