/*
 * Builds a title bar in code, with a left image button and text, a centred title, and a right text
 * button and image button. The constructor creates the views first, then applies the texts and
 * icons from the layout attributes, then sets the left button to finish an Activity host. Side
 * views are hidden while their text is empty or their icon is missing. The getters and listener
 * setters then let callers replace the default behaviour.
 */
package com.valrorio.app.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.app.util.DpUtil;
import com.rallanex.app.auction.R;

/**
 * Title bar: left image button (with optional left text), centred title, right text button and
 * right image button. Texts and icons come from the layout attributes or the setters; the left
 * button and the right views show only when their icon or text is set.
 */
public class TitleView extends RelativeLayout {

    private ImageButton mLeftImageBtn;
    private TextView mLeftText;
    private TextView mTitleText;
    private TextView mRightTextBtn;
    private ImageButton mRightImageBtn;

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must exist before the attributes are applied to them.
        createViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        try {
            // The title is never hidden, even when it is empty.
            mTitleText.setText(ta.getString(R.styleable.TitleView_titleText));
            setTextAndVisible(mLeftText, ta.getString(R.styleable.TitleView_leftText));
            setTextAndVisible(mRightTextBtn, ta.getString(R.styleable.TitleView_rightText));
            setIconAndVisible(mLeftImageBtn, ta.getDrawable(R.styleable.TitleView_leftIcon));
            setIconAndVisible(mRightImageBtn, ta.getDrawable(R.styleable.TitleView_rightIcon));
        } finally {
            ta.recycle();
        }
        // By default the left button (and left text) closes the hosting activity.
        mLeftImageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) ((Activity) getContext()).finish();
            }
        });
        mLeftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the left button's current listener, so a replacement set with
                // setOnLeftImageBtnClickListener also applies to the left text.
                mLeftImageBtn.performClick();
            }
        });
    }

    private void createViews() {
        Context context = getContext();
        int padding = DpUtil.dp2px(context, 12);
        int textColor = getResources().getColor(R.color.text_black_2);

        // The ids let the left text and the right text button anchor to these buttons with
        // RIGHT_OF and LEFT_OF.
        mLeftImageBtn = createImageButton(R.id.title_left_btn, padding);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftImageBtn, leftLp);

        mLeftText = createText(textColor, 15);
        LayoutParams leftTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftTextLp.addRule(RIGHT_OF, mLeftImageBtn.getId());
        addView(mLeftText, leftTextLp);

        mRightImageBtn = createImageButton(R.id.title_right_btn, padding);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightImageBtn, rightLp);

        mRightTextBtn = createText(textColor, 15);
        mRightTextBtn.setPadding(padding, 0, padding, 0);
        LayoutParams rightTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTextLp.addRule(LEFT_OF, mRightImageBtn.getId());
        addView(mRightTextBtn, rightTextLp);

        mTitleText = createText(textColor, 18);
        mTitleText.setSingleLine(true);
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);
        // The width is capped at three fifths of the screen, 648 px on a 1080 px display, so a
        // long title is cut with an ellipsis. The title is centred in the whole bar, not between
        // the side views.
        mTitleText.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, titleLp);
    }

    private ImageButton createImageButton(int id, int padding) {
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        // Colour 0 is fully transparent, leaving only the icon visible.
        button.setBackgroundColor(0);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private TextView createText(int color, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    private static void setTextAndVisible(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private static void setIconAndVisible(ImageButton view, Drawable icon) {
        view.setImageDrawable(icon);
        view.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public ImageButton getLeftImageBtn() {
        return mLeftImageBtn;
    }

    public ImageButton getRightImageBtn() {
        return mRightImageBtn;
    }

    public TextView getRightTextBtn() {
        return mRightTextBtn;
    }

    public TextView getTitleTextView() {
        return mTitleText;
    }

    public void setTitleText(CharSequence text) {
        mTitleText.setText(text);
    }

    public void setRightTextBtnText(CharSequence text) {
        setTextAndVisible(mRightTextBtn, text);
    }

    public void setRightImageBtnImg(@DrawableRes int res) {
        mRightImageBtn.setImageResource(res);
        // Resource 0 hides the button.
        mRightImageBtn.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    public void setOnLeftImageBtnClickListener(OnClickListener l) {
        // Replaces the default that finishes the Activity, for both the button and the left text.
        mLeftImageBtn.setOnClickListener(l);
    }

    public void setOnRightImageBtnClickListener(OnClickListener l) {
        mRightImageBtn.setOnClickListener(l);
    }

    public void setOnRightTextBtnClickListener(OnClickListener l) {
        mRightTextBtn.setOnClickListener(l);
    }
}
