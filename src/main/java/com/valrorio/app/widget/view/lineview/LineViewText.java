/*
 * Builds a form row in code: a left-aligned title and a right-aligned content TextView inside one
 * FrameLayout, filled from XML attributes. The constructor adds the title, asks
 * onCreateContentView for the content view, and styles it. It then reads lineTitle, lineText,
 * lineHint and showArrow, and finally android:inputType. After construction, the getters and
 * setters work on the two views directly, and setEnabled is passed on to the content.
 */
package com.valrorio.app.widget.view.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrorio.app.util.DpUtil;
import com.rallanex.app.auction.R;

/**
 * A row with a title on the left and a content text on the right, both direct children of this
 * frame. The content becomes an input when the layout gives it an android:inputType.
 */
public class LineViewText extends FrameLayout {

    private TextView mTitle;
    private TextView mContent;

    public LineViewText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineViewText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitle = new TextView(context);
        mTitle.setTextColor(getResources().getColor(R.color.text_black_2));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_28));
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(mTitle, titleLp);

        // The subclass hook runs here, before any subclass constructor body, and the shared
        // colors, sizes and right gravity are applied to whatever it returns.
        mContent = onCreateContentView(context);
        mContent.setTextColor(getResources().getColor(R.color.text_black_2));
        mContent.setHintTextColor(getResources().getColor(R.color.text_gray_dark));
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_24));
        mContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mContent.setCompoundDrawablePadding(DpUtil.dp2px(context, 6));
        // The content spans the whole frame and is added after the title, so it lies on top of it;
        // its right gravity is what places its text opposite the title.
        addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // getString gives null for an attribute the layout leaves out, which leaves that title,
        // text or hint empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineViewText);
        try {
            mTitle.setText(ta.getString(R.styleable.LineViewText_lineTitle));
            mContent.setText(ta.getString(R.styleable.LineViewText_lineText));
            mContent.setHint(ta.getString(R.styleable.LineViewText_lineHint));
            if (ta.getBoolean(R.styleable.LineViewText_showArrow, false)) {
                mContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.auction_public_arrow, 0);
            }
        } finally {
            ta.recycle();
        }
        // A one-entry attribute array reads the framework attribute android:inputType. When it is
        // absent, the default TYPE_NULL leaves the content as it was created.
        TypedArray input = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
        try {
            int inputType = input.getInt(0, InputType.TYPE_NULL);
            if (inputType != InputType.TYPE_NULL) {
                mContent.setInputType(inputType);
                mContent.setSingleLine(true);
                // Being focusable in touch mode lets a tap focus the content so it can take
                // typing.
                mContent.setFocusableInTouchMode(true);
            }
        } finally {
            input.recycle();
        }
    }

    /**
     * Creates the content view; called from the constructor, so it must not use subclass fields.
     */
    protected TextView onCreateContentView(Context context) {
        return new TextView(context);
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public TextView getContentTextView() {
        return mContent;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setText(CharSequence text) {
        mContent.setText(text);
    }

    public CharSequence getText() {
        return mContent.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the content follows the enabled state; the title keeps its own.
        super.setEnabled(enabled);
        mContent.setEnabled(enabled);
    }
}
