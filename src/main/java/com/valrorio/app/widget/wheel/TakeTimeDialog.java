package com.valrorio.app.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.util.DpUtil;

import java.util.List;

/**
 * Bottom dialog with two wheels filled from a TimeType; confirming returns both selected values.
 */
public class TakeTimeDialog<T> extends DialogFragment {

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
        if (mTimeType == null) {
            dismissAllowingStateLoss();
            return null;
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = createButton(context, "取消");
        TextView sure = createButton(context, "确定");
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        final List<T> datas1 = mTimeType.getWheel1Datas();
        final List<T> datas2 = mTimeType.getWheel2Datas();
        final NumberPicker wheel1 = addWheel(wheels, datas1, mTimeType.getWheel1TextGetter(), mDefault1);
        final NumberPicker wheel2 = addWheel(wheels, datas2, mTimeType.getWheel2TextGetter(), mDefault2);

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
                if (mListener != null && !datas1.isEmpty() && !datas2.isEmpty()) {
                    mListener.selectedDatas(datas1.get(wheel1.getValue()), datas2.get(wheel2.getValue()));
                }
            }
        });
        return root;
    }

    private NumberPicker addWheel(LinearLayout wheels, List<T> datas, TextGetter<T> getter, String defaultText) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (datas.isEmpty()) return picker;
        String[] texts = new String[datas.size()];
        int selected = 0;
        for (int i = 0; i < texts.length; i++) {
            texts[i] = getter != null ? getter.getText(datas.get(i)) : String.valueOf(datas.get(i));
            if (TextUtils.equals(texts[i], defaultText)) selected = i;
        }
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(selected);
        return picker;
    }

    private static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        int pad = DpUtil.dp2px(context, 14);
        button.setPadding(pad, pad, pad, pad);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#3399ff"));
        button.setText(text);
        return button;
    }
}
