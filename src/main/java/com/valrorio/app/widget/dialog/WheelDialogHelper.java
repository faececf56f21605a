package com.valrorio.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrorio.app.lib.util.TextGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-wheel picker bound to a button: a tap opens the wheel over the data texts; confirming
 * writes the text into the show view, remembers the choice and calls the listener.
 */
public class WheelDialogHelper<T> {

    /**
     * Gets the chosen position, the text shown for it and the item itself.
     */
    public interface OnWheelSelectedListener<T> {
        void onSelected(int index, String showText, T data);
    }

    private final FragmentManager mFragmentManager;
    private final String mDialogFragmentTag;
    private List<T> mDatas = new ArrayList<>();
    private T mSelectedData;
    private TextGetter<T> mTextGetter;
    private OnWheelSelectedListener<T> mListener;
    private TextView mShowView;

    public WheelDialogHelper(FragmentManager fragmentManager) {
        this(fragmentManager, WheelDialog.class.getSimpleName());
    }

    public WheelDialogHelper(FragmentManager fragmentManager, String dialogFragmentTag) {
        mFragmentManager = fragmentManager;
        mDialogFragmentTag = dialogFragmentTag;
    }

    public void setDatas(List<T> datas) {
        // A null list becomes empty. Otherwise the given list is kept by reference and read again
        // at each opening and on confirm.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setSelectedData(T selectedData) {
        mSelectedData = selectedData;
    }

    public void setTextGetter(TextGetter<T> textGetter) {
        mTextGetter = textGetter;
    }

    public void setListener(OnWheelSelectedListener<T> listener) {
        mListener = listener;
    }

    public void setEventView(View openButton, TextView showView) {
        mShowView = showView;
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private String getText(T data) {
        // Without a getter, an item's text comes from String.valueOf, so a null item shows as
        // "null".
        return mTextGetter != null ? mTextGetter.getText(data) : String.valueOf(data);
    }

    public void showDialog() {
        // With no items, a tap opens nothing.
        if (mDatas.isEmpty()) return;
        String[] texts = new String[mDatas.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = getText(mDatas.get(i));
        WheelDialog dialog = new WheelDialog();
        dialog.mTexts = texts;
        // indexOf matches by equals. A remembered item that is absent gives -1, so the wheel
        // starts on the first entry.
        dialog.mSelected = Math.max(0, mDatas.indexOf(mSelectedData));
        dialog.mOnSelect = new WheelDialog.OnSelect() {
            @Override
            public void onSelect(int index) {
                // The index is the wheel value, which maps one-to-one onto the positions in
                // mDatas.
                T data = mDatas.get(index);
                String text = getText(data);
                // Remembered so the next opening starts on this item.
                mSelectedData = data;
                if (mShowView != null) mShowView.setText(text);
                if (mListener != null) mListener.onSelected(index, text, data);
            }
        };
        dialog.show(mFragmentManager, mDialogFragmentTag);
    }

    /**
     * The bottom wheel dialog.
     */
    public static class WheelDialog extends BottomDialogFragment {

        /**
         * The dialog only knows positions; the helper maps a position back to the item.
         */
        interface OnSelect {
            void onSelect(int index);
        }

        /**
         * These are set directly by the helper and never saved, so a recreated dialog has none and
         * closes itself.
         */
        String[] mTexts;
        int mSelected;
        OnSelect mOnSelect;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
            if (mTexts == null) {
                dismissAllowingStateLoss();
                return null;
            }
            Context context = inflater.getContext();
            final NumberPicker picker = new NumberPicker(context);
            LinearLayout root = createSheet(context, new Runnable() {
                @Override
                public void run() {
                    if (mOnSelect != null) mOnSelect.onSelect(picker.getValue());
                }
            });
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(0);
            // The wheel values are the positions 0..n-1, and setDisplayedValues shows the matching
            // texts in their place.
            picker.setMaxValue(mTexts.length - 1);
            picker.setDisplayedValues(mTexts);
            picker.setWrapSelectorWheel(false);
            // Keeps the starting position within the last index.
            picker.setValue(Math.min(mSelected, mTexts.length - 1));
            root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return root;
        }
    }
}
