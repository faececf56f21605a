/*
 * Shows a bottom sheet with two NumberPicker wheels whose items come from the TimeType set before
 * the dialog is shown. onCreateView builds both wheels; each labels its items through its
 * TextGetter and preselects the item matching a default text. The Runnable given to createSheet
 * maps the current wheel positions back to items and passes both to the listener. Without a
 * TimeType the dialog dismisses itself and returns no view.
 */
package com.valrorio.app.widget.wheel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.widget.dialog.BottomDialogFragment;

import java.util.List;

/**
 * Bottom dialog with two wheels filled from a TimeType; confirming returns both selected values.
 */
public class TakeTimeDialog<T> extends BottomDialogFragment {

    public interface OnSelectedComplete<T> {
        void selectedDatas(T value1, T value2);
    }

    private TimeType<T> mTimeType;
    private String mDefault1;
    private String mDefault2;
    private OnSelectedComplete<T> mListener;

    public TakeTimeDialog() {
        super();
    }

    /** Preselects the items whose texts equal these. */
    public void setDefaultDatas(String wheel1Text, String wheel2Text) {
        mDefault1 = wheel1Text;
        mDefault2 = wheel2Text;
    }

    public void setTimeType(TimeType<T> timeType) {
        mTimeType = timeType;
    }

    public void setOnSelectedCompleteListener(OnSelectedComplete<T> listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mTimeType == null) {
            dismissAllowingStateLoss();
            return null;
        }
        Context context = inflater.getContext();
        final List<T> datas1 = mTimeType.getWheel1Datas();
        final List<T> datas2 = mTimeType.getWheel2Datas();
        // This array holder lets the Runnable, built before the pickers exist, reach them once
        // they are assigned below.
        final NumberPicker[] wheel = new NumberPicker[2];
        LinearLayout root = createSheet(context, new Runnable() {
            @Override
            public void run() {
                // A wheel's value is its list index, because the minimum is 0 and the displayed
                // texts follow list order. An empty list leaves its picker without a range, so
                // nothing is reported.
                if (mListener != null && !datas1.isEmpty() && !datas2.isEmpty()) {
                    mListener.selectedDatas(datas1.get(wheel[0].getValue()), datas2.get(wheel[1].getValue()));
                }
            }
        });
        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        wheel[0] = addWheel(wheels, datas1, mTimeType.getWheel1TextGetter(), mDefault1);
        wheel[1] = addWheel(wheels, datas2, mTimeType.getWheel2TextGetter(), mDefault2);
        return root;
    }

    private NumberPicker addWheel(LinearLayout wheels, List<T> datas, TextGetter<T> getter, String defaultText) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // An empty list gets a bare picker with no range, as a placeholder in the row.
        if (datas.isEmpty()) return picker;
        String[] texts = new String[datas.size()];
        int selected = 0;
        for (int i = 0; i < texts.length; i++) {
            texts[i] = getter != null ? getter.getText(datas.get(i)) : String.valueOf(datas.get(i));
            // With no match the first item stays selected, and with duplicates the last match
            // wins. For example, texts ["8:00","9:00"] with default "9:00" give selected = 1.
            if (TextUtils.equals(texts[i], defaultText)) selected = i;
        }
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(selected);
        return picker;
    }
}
