/*
 * Shows a centred alert whose title, message and two button texts are plain fields that can change
 * at any time. onCreateDialog applies the dialog theme, onCreateView builds the whole view tree in
 * code, and applyTexts copies the fields into the views. Before the views exist, the setters only
 * store values, and onCreateView pushes them once built. The sure button calls the stored listener
 * and then dismisses; the cancel button only dismisses.
 */
package com.valrorio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.app.util.DpUtil;
import com.rallanex.app.auction.R;

/**
 * Alert with a title, a message and sure/cancel buttons. Sure runs the listener and closes; cancel
 * only closes. The setters may be called before or after show().
 */
public class SelfAlertDialog extends DialogFragment {

    /**
     * Default title; the sure and cancel labels below have defaults too, while the message starts
     * null and so shows empty until setText is called.
     */
    private CharSequence mTitleText = "提示";
    private CharSequence mText;
    private CharSequence mSureText = "确定";
    private CharSequence mCancelText = "取消";
    private View.OnClickListener mSureClickListener;

    private TextView mTitleView;
    private TextView mTextView;
    private TextView mSureBtn;
    private TextView mCancelBtn;

    public SelfAlertDialog() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must come before the super call, because super builds the Dialog with the theme that
        // setStyle has just recorded.
        setStyle(DialogFragment.STYLE_NORMAL, com.valrorio.app.appbase.R.style.alert_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = DpUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The card is at least four fifths of the screen width, for example 864 px on a 1080 px
        // wide display.
        root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DpUtil.dp2px(context, 6));
        root.setBackground(bg);

        mTitleView = createText(context, 17, Color.parseColor("#333333"));
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setPadding(pad, pad, pad, 0);
        root.addView(mTitleView);

        mTextView = createText(context, 15, Color.parseColor("#666666"));
        mTextView.setPadding(pad, pad, pad, pad);
        root.addView(mTextView);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(context, 48)));
        mCancelBtn = createText(context, 16, Color.parseColor("#666666"));
        mCancelBtn.setId(R.id.dialog_alert_cancel_btn);
        // Width 0 with weight 1 on both buttons splits the row's width, less the 1 px divider,
        // equally between cancel and sure.
        buttons.addView(mCancelBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        mSureBtn = createText(context, 16, Color.parseColor("#3399ff"));
        mSureBtn.setId(R.id.dialog_alert_sure_btn);
        buttons.addView(mSureBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the sure button as its view, and the dialog closes afterwards
                // whether or not a listener is set.
                if (mSureClickListener != null) mSureClickListener.onClick(v);
                dismiss();
            }
        });
        // Pushes any texts set before show() into the freshly built views.
        applyTexts();
        return root;
    }

    private static TextView createText(Context context, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    private void applyTexts() {
        // Until onCreateView has run, the views are null, so setters only record the value here
        // and it is applied later.
        if (mTitleView == null) return;
        mTitleView.setText(mTitleText);
        mTextView.setText(mText);
        mSureBtn.setText(mSureText);
        mCancelBtn.setText(mCancelText);
    }

    public void setTitleText(CharSequence titleText) {
        mTitleText = titleText;
        applyTexts();
    }

    public void setText(CharSequence text) {
        mText = text;
        applyTexts();
    }

    public void setSureText(CharSequence sureText) {
        mSureText = sureText;
        applyTexts();
    }

    public void setCancelText(CharSequence cancelText) {
        mCancelText = cancelText;
        applyTexts();
    }

    /**
     * Read at click time, so it may be set before or after show().
     */
    public void setSureClickListener(View.OnClickListener listener) {
        mSureClickListener = listener;
    }
}
