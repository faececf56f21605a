/*
 * Price editor with minus and plus buttons, a text field and a label showing how far the price
 * sits above a minimum. Prices are held in base units and shown divided by mRate, so with the
 * default rate 150000 appears as 15.00. Buttons step by mDelta. Typed text is checked on every
 * edit by a TextWatcher and committed when focus leaves the field or an editor action fires.
 * User-driven changes are kept at or above mMinPrice, and a rejected typed value falls back to the
 * minimum. Each committed user change is reported to the OnPriceChangeListener, while setPrice and
 * setMinPrice update silently.
 */
package com.valrorio.app.module.mine.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrorio.app.util.NumberUtil;
import com.valrorio.app.util.ViewUtil;
import com.rallanex.app.auction.R;

import java.util.Locale;

public class OperaAddPriceLayout extends FrameLayout {
    private boolean mIsInited;

    private TextView mDeltaTitle;
    private EditText mEditText;
    private TextView mDeltaText;

    // 价格增量
    private double mDelta = 100;

    // 是否正在由代码设置编辑框内容
    private boolean mIsChangeByEditor;

    // 显示的价格，未调整之前，为0
    private double mShowPrice;
    // 最低价格，调整后不低本价
    private double mMinPrice;

    // 换算率, 例如: 1(万)=10000(元)
    private int mRate = 10000;

    // 错误提示
    private String mErrTip;

    // 提价监听器
    private OnPriceChangeListener mOnPriceChangeListener;

    public OperaAddPriceLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OperaAddPriceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OperaAddPriceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OperaAddPriceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        if (!mIsInited) {
            mIsInited = true;
            View.inflate(context, R.layout.mine_car_detail_status_common_opera_add_price, this);

            // Caches the three views that later setters reuse; setEvent below needs mEditText to
            // be assigned first.
            mEditText = (EditText) ViewUtil.getHolderView(this, R.id.mine_car_detail_add_edit);
            mDeltaTitle = (TextView) ViewUtil.getHolderView(this, R.id.mine_car_detail_delta_titel);
            mDeltaText = (TextView) ViewUtil.getHolderView(this, R.id.mine_car_detail_delta_text);

            setEvent();
        }
    }

    private void setEvent() {
        // With the default step of 100 and rate of 10000, each press moves the shown value by
        // 0.01. addPrice refuses a step that would go below mMinPrice.
        ViewUtil.getHolderView(this, R.id.mine_car_detail_less_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addPrice(-mDelta);
            }
        });

        ViewUtil.getHolderView(this, R.id.mine_car_detail_add_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addPrice(mDelta);
            }
        });

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Commits typed text when the field loses focus. The parsed value is in display
                // units, so multiplying by mRate converts it back: 15.5 becomes 155000.
                if (!hasFocus) {
                    String inputStr = mEditText.getText().toString();
                    setPriceOrReset(NumberUtil.getDouble(inputStr, 0.0) * mRate);
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String inputStr = mEditText.getText().toString();
                setPriceOrReset(NumberUtil.getDouble(inputStr, 0.0) * mRate);
                // Returning false leaves the action unconsumed, so the default editor-action
                // handling still runs after the commit.
                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            private boolean mIsInEdit;
            private String mBeforeStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBeforeStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // clear and append below re-enter this method; the flag makes that nested call
                // skip the checks.
                if (!mIsInEdit) {
                    mIsInEdit = true;

                    String oldStr = mBeforeStr;
                    String newStr = s.toString();

                    // An empty field is allowed so the user can delete everything; the value is
                    // only resolved on commit.
                    if (TextUtils.isEmpty(newStr)) {
                        mIsInEdit = false;
                        return;
                    }

                    boolean result = true;

                    // Optional digits followed by an optional dot and digits: '12', '12.' and
                    // '12.34' pass, while '1.2.3' or any letter fails without a toast.
                    String regex = "(\\d+)?(\\.\\d*)?";
                    if (!newStr.matches(regex)) {
                        result = false;
                    }

                    int index = newStr.indexOf('.');

                    // When a dot exists, index equals the integer-part length, so '1234.5' (index
                    // 4) is refused.
                    if (result && index > 0 && index > 3) {
                        result = false;
                        ViewUtil.showShortToast(getContext(), "价格最多3位整数，2位小数！");
                    }

                    // Counts characters after the dot: '12.345' has 6 - (2 + 1) = 3 decimals and
                    // is refused.
                    if (result && index > 0 && newStr.length() - (index + 1) > 2) {
                        result = false;
                        ViewUtil.showShortToast(getContext(), "价格最多3位整数，2位小数！");
                    }

                    // Without a dot the whole string is the integer part, so '1234' is refused.
                    if (result && index < 0 && newStr.length() > 3) {
                        result = false;
                        ViewUtil.showShortToast(getContext(), "价格最多3位整数，2位小数！");
                    }

                    // Restores the text captured in beforeTextChanged, undoing only the latest
                    // edit.
                    if (!result) {
                        s.clear();
                        s.append(oldStr);
                    }

                    mIsInEdit = false;
                }
            }
        });
    }

    public void setDeltaTitle(String text) {
        mDeltaTitle.setText(text);
    }

    public void setDelta(double delta) {
        mDelta = delta;
    }

    public void setMinPrice(double minPrice) {
        mMinPrice = minPrice;
        // Raises the shown price to the new minimum if it is lower, without notifying the
        // listener. Example: mShowPrice 0 and a minimum of 150000 show 15.00 with a gap of 0.00.
        setPrice(Math.max(mMinPrice, mShowPrice), false);
    }

    public double getShowPrice() {
        return mShowPrice;
    }

    public void setErrTip(String errTip) {
        mErrTip = errTip;
    }

    public void showDeltaText(boolean show) {
        mDeltaTitle.setVisibility(show ? VISIBLE : INVISIBLE);
        mDeltaText.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    private void addPrice(double addVal) {
        // A step that would go below the minimum changes nothing and only shows mErrTip if one is
        // set.
        if (tryPrice(mMinPrice, mShowPrice + addVal)) {
            setPrice(mShowPrice + addVal, true);
        }
    }

    /**
     * Programmatic entry point: no minimum check and no listener call.
     */
    public void setPrice(double addPrice) {
        setPrice(addPrice, false);
    }

    /**
     * An out-of-range typed value is replaced by mMinPrice, and that replacement is itself
     * reported to the listener.
     */
    private void setPriceOrReset(double newVal) {
        if (tryPrice(mMinPrice, newVal)) {
            setPrice(newVal, true);
        } else {
            setPrice(mMinPrice, true);
        }
    }

    private void setPrice(double newVal, boolean isInputEvent) {
        mIsChangeByEditor = true;
        // Locale.US keeps '.' as the decimal separator that the TextWatcher regex expects; the
        // watcher also checks this programmatic text.
        mEditText.setText(String.format(Locale.US, "%.2f", newVal / mRate));
        mIsChangeByEditor = false;

        mShowPrice = newVal;

        // Gap above the minimum: 151000 against 150000 shows 0.10万 at the default rate.
        double delta = mShowPrice - mMinPrice;
        mDeltaText.setText(String.format(Locale.getDefault(), "%.2f万", delta / mRate));

        // Only user-driven paths pass true. The callback receives mMinPrice first and the new
        // price second.
        if (isInputEvent && mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange(mMinPrice, mShowPrice);
        }
    }

    public void setTryPriceListener(OnPriceChangeListener listener) {
        mOnPriceChangeListener = listener;
    }

    private boolean tryPrice(double minPrice, double newPrice) {
        // An equal price is accepted; only strictly lower values fail.
        if (newPrice < minPrice) {
            if (!TextUtils.isEmpty(mErrTip)) {
                ViewUtil.showShortToast(getContext(), mErrTip);
            }

            return false;
        }

        return true;
    }

    public interface OnPriceChangeListener {
        void onPriceChange(double oldPrice, double newPrice);
    }
}
