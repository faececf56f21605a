/*
 * Logging facade with a tagged and an untagged overload for each level. Every method body is
 * empty, so nothing is printed, but the arguments are still evaluated, for example a concatenated
 * message string.
 */
package com.valrorio.app.util;

/**
 * 日志处理类。所有的log打印调用都经过这里，目前不输出任何内容
 */
public class Logs {

    private static final String TAG = Logs.class.getSimpleName();

    public static void v(String aTag, String aMsg){
    }

    public static void v(String aMsg){
    }

    public static void i(String aTag, String aMsg){
    }

    public static void i(String aMsg){
    }

    public static void d(String aTag, String aMsg){
    }

    public static void d(String aMsg){
    }

    public static void w(String aTag, String aMsg){
    }

    public static void w(String aMsg){
    }

    public static void e(String aTag, String aMsg){
    }

    public static void e(String aMsg){
    }
}
