/*
 * Contract for a speech UI: init with a Context, set a listener, then show.
 */
package com.valrorio.app.widget.translate;

import android.content.Context;

/**
 * 语音识别图形界面
 */
public interface TranslateView {
    void init(Context context);

    void show();

    void setTranslateResultListener(TranslateResultListener translateResultListener);
}
