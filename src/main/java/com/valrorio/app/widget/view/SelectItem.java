/*
 * A LinearLayout that shows a label and a content text and behaves as a checkable toggle. Tapping
 * the item calls toggle, which flips the stored state, restyles both texts through
 * switchCheckedStatus and then notifies the OnCheckedChangeListener. setChecked restyles without
 * notifying anyone. setEnabled(false) applies the disabled styling but keeps the checked state,
 * and re-enabling restores the styling for that state. Calling toggle or setChecked while disabled
 * replaces the disabled styling with checked or unchecked styling.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallanex.app.auction.R;

public class SelectItem extends LinearLayout {

    @BindView(R.id.tv_label)
    TextView mTvPointLabel;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * View.inflate with this as root returns this view itself, so the click listener set on it
     * covers the whole item.
     */
    private View mView;

    /**
     * 切换按钮背状态改变后的监听
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }

    /**
     * 按钮切换状状态改变后的回调
     */
    private OnCheckedChangeListener mCheckedChangeListener;

    /**
     * Starts false, but no styling is applied at construction; the layout's own look shows until
     * setChecked, toggle or setEnabled(true) runs.
     */
    private boolean isChecked;

    /**
     * Label backgrounds for the unchecked, checked and disabled states.
     */
    private int mResPointNormal = R.drawable.auction_public_remind_radio;
    private int mResPointSelected = R.drawable.auction_public_remind_radio2;
    private int mResPointDisable = R.drawable.auction_public_remind_radio1_disable;

    /**
     * Colours stay 0 until initParams resolves them at the end of the constructor.
     */
    private int mPointTextColorNormal = 0;
    private int mPointTextColorSelected = 0;
    private int mPointTextColorDisable = 0;

    private int mContentTextColorNormal = 0;
    private int mContentTextColorSelected = 0;
    private int mContextTextColorDisable = 0;

    private String mStrPointLabel;
    private String mStrContent;

    public void setCheckedChangeListener(OnCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
    }


    public SelectItem(Context context) {
        this(context, null);
    }

    public SelectItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must precede initParams' consumers and both finish before any styling call,
        // since switchCheckedStatus reads the bound views and colour fields.
        initView();
        initParams();
    }

    private void initView() {
        mView = View.inflate(getContext(), R.layout.collect_vehicle_select_item, this);

        // Fills the @BindView fields; any later setter dereferences them.
        ButterKnife.bind(this, mView);

        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void initParams() {
        mPointTextColorNormal = getResources().getColor(R.color.text_red_light);
        mPointTextColorSelected = getResources().getColor(R.color.text_white);
        mPointTextColorDisable = getResources().getColor(R.color.text_gray_light);

        mContentTextColorNormal = getResources().getColor(R.color.text_gray_dark);
        mContentTextColorSelected = getResources().getColor(R.color.text_red_light);
        mContextTextColorDisable = getResources().getColor(R.color.text_gray_light);
    }


    public void toggle() {

        // 保存切换后的状态
        isChecked = !isChecked();
        // switchCheckedStatus stores the already-flipped value again and restyles to match it.
        switchCheckedStatus(isChecked);

        // 如果有监听改变的回调,执行这个回调
        if (mCheckedChangeListener != null) {
            // Only toggle notifies; the listener receives this item and the new state.
            mCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    /**
     * 切换状态
     * @param isChecked
     */
    private void switchCheckedStatus(boolean isChecked) {

        // 保存状态
        this.isChecked = isChecked;

        // 切换
        mTvPointLabel.setBackgroundResource(isChecked ? mResPointSelected : mResPointNormal);
        // Checked gives a white label on the selected drawable and light-red content; unchecked
        // gives a light-red label and dark-gray content.
        mTvPointLabel.setTextColor(isChecked ? mPointTextColorSelected : mPointTextColorNormal);
        mTvContent.setTextColor(isChecked ? mContentTextColorSelected : mContentTextColorNormal);
    }

    /**
     * Stores the string and pushes it to the label view; no getter exists for the label.
     */
    public void setStrPointLabel(String strPointLabel) {
        mStrPointLabel = strPointLabel;
        mTvPointLabel.setText(mStrPointLabel);
    }

    public void setStrContent(String strContent) {
        mStrContent = strContent;
        mTvContent.setText(mStrContent);
    }

    /**
     * Returns the last value passed to setStrContent, or null if none, not the TextView's current
     * text.
     */
    public String getStrContent() {
        return mStrContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Restyles and stores the state without calling the change listener.
     */
    public void setChecked(boolean checked) {
        switchCheckedStatus(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled styling overrides the check styling but leaves isChecked untouched.
        if (!enabled) {
            mTvPointLabel.setBackgroundResource(mResPointDisable);
            mTvPointLabel.setTextColor(mPointTextColorDisable);
            mTvContent.setTextColor(mContextTextColorDisable);
        } else {
            // Re-enabling reapplies the styling for the stored checked state.
            switchCheckedStatus(isChecked);
        }
    }


}
