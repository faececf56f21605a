package com.valrorio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrorio.app.util.DpUtil;

import java.util.Calendar;

/**
 * Bottom dialog with year, month and day wheels within a date range; the month passed to the
 * listener is 1-based.
 */
public class TakeDateDialog extends DialogFragment {

    public interface OnTakeDateListener {
        void takeTime(int year, int month, int day);
    }

    private OnTakeDateListener mListener;
    private boolean mShowYear = true, mShowMonth = true, mShowDay = true;
    private Calendar mMin;
    private Calendar mMax;
    private Calendar mSelected;

    private NumberPicker mYear, mMonth, mDay;

    public TakeDateDialog() {
        super();
    }

    public void setOnTakeDateListener(OnTakeDateListener listener) {
        mListener = listener;
    }

    public void setShowItem(boolean year, boolean month, boolean day) {
        mShowYear = year;
        mShowMonth = month;
        mShowDay = day;
    }

    public void setRange(Calendar min, Calendar max) {
        mMin = min;
        mMax = max;
    }

    public void setSelected(Calendar selected) {
        mSelected = selected;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (mMin == null || mMax == null) {
            // Restored without its helper: nothing to pick from.
            dismissAllowingStateLoss();
            return null;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(createButtons(context));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        mYear = addPicker(wheels, mShowYear);
        mMonth = addPicker(wheels, mShowMonth);
        mDay = addPicker(wheels, mShowDay);

        Calendar start = mSelected != null ? mSelected : Calendar.getInstance();
        if (start.before(mMin)) start = mMin;
        if (start.after(mMax)) start = mMax;
        mYear.setMinValue(mMin.get(Calendar.YEAR));
        mYear.setMaxValue(mMax.get(Calendar.YEAR));
        mYear.setValue(start.get(Calendar.YEAR));
        updateRanges();
        mMonth.setValue(start.get(Calendar.MONTH) + 1);
        updateRanges();
        mDay.setValue(start.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        mYear.setOnValueChangedListener(change);
        mMonth.setOnValueChangedListener(change);
        return root;
    }

    /** Limits the month and day wheels to the range and to the days of the chosen month. */
    private void updateRanges() {
        int year = mYear.getValue();
        int minMonth = year == mMin.get(Calendar.YEAR) ? mMin.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == mMax.get(Calendar.YEAR) ? mMax.get(Calendar.MONTH) + 1 : 12;
        int month = Math.max(minMonth, Math.min(maxMonth, mMonth.getValue()));
        mMonth.setMinValue(minMonth);
        mMonth.setMaxValue(maxMonth);
        mMonth.setValue(month);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        boolean minMonthNow = year == mMin.get(Calendar.YEAR) && month == mMin.get(Calendar.MONTH) + 1;
        boolean maxMonthNow = year == mMax.get(Calendar.YEAR) && month == mMax.get(Calendar.MONTH) + 1;
        int minDay = minMonthNow ? mMin.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = maxMonthNow ? mMax.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.max(minDay, Math.min(maxDay, mDay.getValue()));
        mDay.setMinValue(minDay);
        mDay.setMaxValue(maxDay);
        mDay.setValue(day);
    }

    private NumberPicker addPicker(LinearLayout wheels, boolean visible) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(picker, lp);
        return picker;
    }

    private View createButtons(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = createButton(context, "取消");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        TextView sure = createButton(context, "确定");
        bar.addView(sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.takeTime(mYear.getValue(), mMonth.getValue(), mDay.getValue());
                }
            }
        });
        return bar;
    }

    static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        int pad = DpUtil.dp2px(context, 14);
        button.setPadding(pad, pad, pad, pad);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#3399ff"));
        button.setText(text);
        return button;
    }
}
