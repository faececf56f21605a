package com.valrorio.app.module.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 单个自定义View的ListView适配器，可隐藏（用于拼接列表中的标题等）
 */
public class CustomViewAdapter extends BaseAdapter {

    private View mView;
    /** Hidden until setShowView(true). */
    private boolean mIsShowView;

    public CustomViewAdapter(View view) {
        mView = view;
    }

    /**
     * Shows the view as one row, or hides it as no row.
     */
    public void setShowView(boolean isShowView) {
        mIsShowView = isShowView;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null view counts as hidden, so the list never asks for a missing row.
        return mIsShowView && mView != null ? 1 : 0;
    }

    /**
     * The row carries no item, so list clicks on it are skipped.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same view is returned every time, so it can sit in only one list.
        return mView;
    }
}
