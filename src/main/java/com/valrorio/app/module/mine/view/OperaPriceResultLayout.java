/*
 * Inflates a fixed layout that shows a title and a result value, both set as plain text through
 * ViewUtil. The title can come from attribute index 0 of the PriceLayout styleable, and either
 * text can be replaced later with setTitle or setContent.
 */
package com.valrorio.app.module.mine.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.valrorio.app.util.ViewUtil;
import com.rallanex.app.auction.R;

public class OperaPriceResultLayout extends FrameLayout {
    private boolean mIsInited;

    public OperaPriceResultLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public OperaPriceResultLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OperaPriceResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OperaPriceResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (!mIsInited) {
            mIsInited = true;
            View.inflate(context, R.layout.mine_car_detail_status_common_opera_price_result, this);
            // Reads only index 0 of the PriceLayout styleable; if that attribute is absent, the
            // title is left as the layout defines it.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceLayout, 0, 0);
            if (typedArray.hasValue(0)) {
                setTitle(typedArray.getString(0));
            }
            // Returns the array to the framework for reuse once the title has been read.
            typedArray.recycle();
        }
    }

    public void setTitle(String title) {
        ViewUtil.setText(this, R.id.mine_car_detail_opera_result_title_text, title);
    }

    /**
     * Fills the value text shown beside the title.
     */
    public void setContent(String content) {
        ViewUtil.setText(this, R.id.mine_car_detail_opera_result_value_text, content);
    }
}
