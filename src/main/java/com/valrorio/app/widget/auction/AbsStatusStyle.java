/*
 * Base for a status label's look: subclasses give a text color and background drawable, while
 * callers store the shown text here.
 */
package com.valrorio.app.widget.auction;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

/**
 * 竞价状态的风格
 */
public abstract class AbsStatusStyle {

    private String mStatusDesc;

    public String getStatusDesc() {
        return mStatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.mStatusDesc = statusDesc;
    }

    @ColorRes abstract int getStatusColor();

    @DrawableRes abstract int getStatusBackground();
}
