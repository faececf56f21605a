/*
 * Adds single selection to QuickAdapter. getView puts a click listener on every row; when auto
 * selection is on, the listener replaces the selection with that row's item and redraws, then
 * calls the item click listener. isSelected lets subclasses test an item against the held
 * selection.
 */
package com.valrorio.appbase.famework.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的ListView适配器（单选）：条目点击由适配器自己处理
 */
public abstract class QuickChooseAdapter<T> extends QuickAdapter<T> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, long position, T data);
    }

    private List<T> mSelectedDatas = new ArrayList<T>();
    private boolean mIsAutoSelected;
    private OnItemClickListener<T> mOnItemClickListener;

    /**
     * When true, a tap selects its row before the click listener runs.
     */
    public void isAutoSelected(boolean autoSelected) {
        mIsAutoSelected = autoSelected;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public List<T> getSelectedDatas() {
        return mSelectedDatas;
    }

    public void setDefaultSelectedDatas(List<T> datas) {
        mSelectedDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        notifyDataSetChanged();
    }

    protected boolean isSelected(T data) {
        // Matching goes through equals via contains, so an equal item from a newly set list still
        // counts as selected.
        return data != null && mSelectedDatas.contains(data);
    }

    /**
     * New rows clear the selection.
     */
    @Override
    public void setDatas(List<T> datas) {
        // The selection is cleared before the new rows arrive, so defaults set earlier are dropped
        // and must be set after setDatas.
        mSelectedDatas.clear();
        super.setDatas(datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A fresh listener is set each time a row is bound, so a recycled view reports the
        // position it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T data = getItem(position);
                // A position outside the rows gives null data; the listener still runs, but the
                // selection is kept.
                if (mIsAutoSelected && data != null) {
                    mSelectedDatas.clear();
                    mSelectedDatas.add(data);
                    notifyDataSetChanged();
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, data);
                }
            }
        });
        return view;
    }
}
