/*
 * Vertical list of titled rows kept by string key, used to show price lines. addLine inflates a
 * row, applies an optional ILineStyle, sets its title, appends it at full width and records it
 * under the key. setValue and getLine then reach the row through that key, and clear drops both
 * the key map and the child views. In the layout editor it fills itself with sample rows so the
 * preview is not empty.
 */
package com.valrorio.app.module.mine.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valrorio.app.widget.view.lineview.LineViewText;
import com.rallanex.app.auction.R;

import java.util.HashMap;
import java.util.Map;

/**
 * ********************************************************************************
 * <p>description:用于填充价格api的数据</p>
 * ********************************************************************************
 */
public class PriceLayout extends LinearLayout {

    /**
     * Makes init run its body at most once per instance, whichever constructor is used.
     */
    private boolean mIsInited;

    private Map<String, LineViewText> mLineChildren = new HashMap<>();

    public PriceLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PriceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PriceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public PriceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs after super() and the field initializers, so mLineChildren already exists when sample
     * rows are added here.
     */
    private void init() {
        if (mIsInited)
            return;
        mIsInited = true;

        setOrientation(VERTICAL);

        // 设置默认的测试数据
        if (isInEditMode()) {
            // isInEditMode is true only in the layout editor preview, so these sample rows are not
            // added at run time.
            addLine("total", "总价", StyleFactory.priceTotal);
            addLine("send", "运送地点", StyleFactory.priceHighLight);
            addLine("aucPrice", "成交价", StyleFactory.priceHighLight);
            addLine("mention", "提档费", StyleFactory.priceNormal);
            addLine("ruhu", "入户费", StyleFactory.priceNormal);
            addLine("transport", "运输费", StyleFactory.priceNormal);
            setValue("total", "6.06万");
            setValue("send", "杭州 >");
            setValue("aucPrice", "5.5万");
            setValue("mention", "0.1万");
            setValue("ruhu", "0.15万");
            setValue("transport", "0.2万1");
        }
    }

    public void addLine(String keyTitle, ILineStyle style) {
        addLine(keyTitle, keyTitle, style);
    }

    /**
     * If the key is already in use, the map entry is replaced by the new row, while the older row
     * stays in the layout and can no longer be reached by key.
     */
    public void addLine(String key, String title, ILineStyle style) {
        LineViewText lineText = createLineView();
        if (style != null)
            style.fillStyle(lineText);
        lineText.setTitle(title);
        // The row was inflated without a parent, so its size comes from here: full width, and
        // height of its content.
        addView(lineText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLineChildren.put(key, lineText);
    }

    /**
     * Unknown keys are ignored rather than failing.
     */
    public void setValue(String key, String value) {
        LineViewText lineViewText = getLine(key);
        if (lineViewText != null)
            lineViewText.setText(value);
    }

    public LineViewText getLine(String key) {
        return mLineChildren.get(key);
    }

    public void clear() {
        mLineChildren.clear();
        removeAllViews();
    }

    /**
     * Inflating with a null root means the layout's root view must be a LineViewText, or the cast
     * throws.
     */
    private LineViewText createLineView() {
        return (LineViewText) View.inflate(getContext(), R.layout.common_line_text_layout, null);
    }


}
