package com.valrorio.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

/**
 * CheckBox whose toggling by touch can be switched off, so its state is then set only by code.
 */
public class ControlCheckBox extends CheckBox {

    private boolean mIsEnableTouchedClick = true;

    public ControlCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsEnableTouchedClick(boolean isEnableTouchedClick) {
        mIsEnableTouchedClick = isEnableTouchedClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mIsEnableTouchedClick && super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (!mIsEnableTouchedClick) return false;
        return super.performClick();
    }
}
