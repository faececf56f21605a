/*
 * Wheel dialog helper whose open button first asks an optional Interceptor: with none set, or when
 * next() returns true, the dialog is shown, and false suppresses it.
 */
package com.valrorio.app.module.collect.utils;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.valrorio.app.widget.dialog.WheelDialogHelper;

/**
 * 对 滚轮进行扩展：弹出前可由拦截器决定是否显示
 */
public class WheelDialogHelper2<T> extends WheelDialogHelper<T> {

    public WheelDialogHelper2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public WheelDialogHelper2(FragmentManager fragmentManager, String dialogFragmentTag) {
        super(fragmentManager, dialogFragmentTag);
    }

    private Interceptor mInterceptor;

    public void setInterceptor(Interceptor interceptor){
        mInterceptor = interceptor;
    }

    @Override
    public void setEventView(View openButton, TextView showView) {
        // setOnClickListener replaces any listener the parent set on openButton, so every open
        // goes through the interceptor.
        super.setEventView(openButton, showView);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interceptor is read at click time, so setInterceptor can be called before or
                // after setEventView.
                if(mInterceptor == null || mInterceptor.next()) {
                    showDialog();
                }
            }
        });
    }

    public interface Interceptor{
        boolean next();
    }
}
