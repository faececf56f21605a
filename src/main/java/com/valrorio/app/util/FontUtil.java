/*
 * Global font hooks that leave fonts unchanged. wrap returns the given context, and
 * getGlobleTypeFace gives Typeface.DEFAULT. applyGlobleFont passes the asset path from
 * getGlobleTypeFont to applyFontToTextView, which returns false without touching the view.
 */
package com.valrorio.app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 全局字体替换工具
 */
public class FontUtil {

    public static void init() {
    }

    public static Context wrap(Context newBase) {
        return newBase;
    }

    public static String getGlobleTypeFont() {
        return "fonts/simhei.ttf";
    }

    public static Typeface getGlobleTypeFace(Context context) {
        Typeface typeface = Typeface.DEFAULT;
        return typeface;
    }

    public static boolean applyGlobleFont(Context context, TextView textView) {
        return applyFontToTextView(context, textView, getGlobleTypeFont());
    }

    public static boolean applyFontToTextView(Context context, TextView textView, String filePath) {
        return false;
    }

}
