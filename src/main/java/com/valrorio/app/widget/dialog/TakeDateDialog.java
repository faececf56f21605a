/*
 * Lets the user pick a year, month and day inside a range, on three NumberPicker wheels in a
 * bottom sheet. The caller must set the range before showing. onCreateView builds the wheels,
 * clamps the start date into the range and seeds the wheels. updateRanges then narrows the month
 * and day wheels each time the year or month changes. On confirm, the wheels' current values go to
 * the listener, with the month 1-based.
 */
package com.valrorio.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;


import java.util.Calendar;

/**
 * Bottom dialog with year, month and day wheels within a date range; the month passed to the
 * listener is 1-based.
 */
public class TakeDateDialog extends BottomDialogFragment {

    public interface OnTakeDateListener {
        void takeTime(int year, int month, int day);
    }

    /**
     * Hidden wheels still hold values, so a hidden day wheel still reports its clamped day.
     */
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // A system-recreated instance has lost its range, which lives only in fields, so it closes
        // itself instead of building wheels.
        if (mMin == null || mMax == null) {
            // Restored without its helper: nothing to pick from.
            dismissAllowingStateLoss();
            return null;
        }
        // The Runnable reads all three wheels; the month wheel already holds 1-based values, so no
        // adjustment is needed.
        LinearLayout root = createSheet(context, new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.takeTime(mYear.getValue(), mMonth.getValue(), mDay.getValue());
                }
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        mYear = addPicker(wheels, mShowYear);
        mMonth = addPicker(wheels, mShowMonth);
        mDay = addPicker(wheels, mShowDay);

        // The start date is clamped into the range and may become the mMin or mMax object itself;
        // it is only read.
        Calendar start = mSelected != null ? mSelected : Calendar.getInstance();
        if (start.before(mMin)) start = mMin;
        if (start.after(mMax)) start = mMax;
        mYear.setMinValue(mMin.get(Calendar.YEAR));
        mYear.setMaxValue(mMax.get(Calendar.YEAR));
        mYear.setValue(start.get(Calendar.YEAR));
        // The order matters, because NumberPicker clamps setValue into its current bounds, which
        // start at 0..0. The month range must exist before the month is set, and this second
        // update is needed before the day is set. For a start on 29 February of a leap year, the
        // day range becomes 1..29 before 29 is set.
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
        // The day wheel needs no listener, because the day never changes another wheel's range.
        mYear.setOnValueChangedListener(change);
        mMonth.setOnValueChangedListener(change);
        return root;
    }

    /** Limits the month and day wheels to the range and to the days of the chosen month. */
    private void updateRanges() {
        int year = mYear.getValue();
        // Months are narrowed only in the range's first and last years. Otherwise they run from 1
        // to 12.
        int minMonth = year == mMin.get(Calendar.YEAR) ? mMin.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == mMax.get(Calendar.YEAR) ? mMax.get(Calendar.MONTH) + 1 : 12;
        // The current month is clamped. If the range starts in March and the user scrolls to that
        // first year while on January, the month becomes 3.
        int month = Math.max(minMonth, Math.min(maxMonth, mMonth.getValue()));
        mMonth.setMinValue(minMonth);
        mMonth.setMaxValue(maxMonth);
        mMonth.setValue(month);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Clearing first and using day 1 leaves getActualMaximum with just the month's length, for
        // example 29 for February of a leap year.
        calendar.set(year, month - 1, 1);
        boolean minMonthNow = year == mMin.get(Calendar.YEAR) && month == mMin.get(Calendar.MONTH) + 1;
        boolean maxMonthNow = year == mMax.get(Calendar.YEAR) && month == mMax.get(Calendar.MONTH) + 1;
        int minDay = minMonthNow ? mMin.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = maxMonthNow ? mMax.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The current day is clamped. Moving from 31 January to February of a common year leaves
        // day 28.
        int day = Math.max(minDay, Math.min(maxDay, mDay.getValue()));
        mDay.setMinValue(minDay);
        mDay.setMaxValue(maxDay);
        mDay.setValue(day);
    }

    private NumberPicker addPicker(LinearLayout wheels, boolean visible) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        // Blocks focus on the picker's inner text field, so values can't be typed in, only
        // scrolled.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, scrolling past the last value can't jump back to the first.
        picker.setWrapSelectorWheel(false);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(picker, lp);
        return picker;
    }
}
