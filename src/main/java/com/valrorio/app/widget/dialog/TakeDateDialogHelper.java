/*
 * Ties a tap on a view to a fresh TakeDateDialog whose range spans thirty years before or after
 * today. showDialog builds the range, seeds the selection from the date text already in the show
 * view, and wires a listener. That listener writes the pick back as zero-padded year-month-day
 * text unless interception is on, and then forwards it to the caller's listener. The settings are
 * read at each tap, so they can change between openings.
 */
package com.valrorio.app.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.valrorio.app.util.DateHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Opens a TakeDateDialog when the bound view is tapped. showStartNow/showEndNow choose whether the
 * range starts or ends today; the picked date is written into the show view as "yyyy-MM-dd"
 * unless the selection is intercepted, then the listener is called.
 */
public class TakeDateDialogHelper {

    /**
     * Years between today and the far end of the range.
     */
    private static final int YEARS = 30;

    private final FragmentManager mFragmentManager;
    private TextView mShowView;
    private TakeDateDialog.OnTakeDateListener mListener;
    private boolean mInterceptSelect;
    private boolean mShowYear = true, mShowMonth = true, mShowDay = true;
    /**
     * Defaults to false, so without showStartNow the range ends today.
     */
    private boolean mStartNow;

    public TakeDateDialogHelper(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public TakeDateDialogHelper bind(View eventView, TextView showView) {
        mShowView = showView;
        eventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        return this;
    }

    public TakeDateDialogHelper setListener(TakeDateDialog.OnTakeDateListener listener) {
        mListener = listener;
        return this;
    }

    public TakeDateDialogHelper setInterceptSelectListener(boolean intercept) {
        mInterceptSelect = intercept;
        return this;
    }

    public TakeDateDialogHelper setShowItem(boolean year, boolean month, boolean day) {
        mShowYear = year;
        mShowMonth = month;
        mShowDay = day;
        return this;
    }

    /** Dates from today on. */
    public void showStartNow() {
        mStartNow = true;
    }

    /** Dates up to today. */
    public void showEndNow() {
        mStartNow = false;
    }

    private void showDialog() {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        // The far end is today moved 30 years forward or back. The range then runs from today to
        // 30 years on, or from 30 years ago to today.
        other.add(Calendar.YEAR, mStartNow ? YEARS : -YEARS);
        TakeDateDialog dialog = new TakeDateDialog();
        dialog.setRange(mStartNow ? now : other, mStartNow ? other : now);
        dialog.setShowItem(mShowYear, mShowMonth, mShowDay);
        // When the show view is missing or its text yields no date, no selection is passed, and
        // the dialog starts from today, clamped into the range.
        Date shown = mShowView == null ? null : DateHelper.getDate(mShowView.getText().toString());
        if (shown != null) {
            Calendar selected = Calendar.getInstance();
            selected.setTime(shown);
            dialog.setSelected(selected);
        }
        dialog.setOnTakeDateListener(new TakeDateDialog.OnTakeDateListener() {
            @Override
            public void takeTime(int year, int month, int day) {
                if (!mInterceptSelect && mShowView != null) {
                    // %02d pads the 1-based month and the day, so month 3 and day 5 appear as "03"
                    // and "05".
                    mShowView.setText(String.format(Locale.getDefault(), "%d-%02d-%02d", year, month, day));
                }
                // The caller's listener is called even when interception stops the text from being
                // written.
                if (mListener != null) mListener.takeTime(year, month, day);
            }
        });
        dialog.show(mFragmentManager, TakeDateDialog.class.getSimpleName());
    }
}
