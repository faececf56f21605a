/*
 * Wraps another adapter so the list shows a single placeholder row while that adapter is empty.
 * While the inner adapter has items, count, item, type and view calls are forwarded to it
 * unchanged. When it has none, the count is 1 and that row is an empty view whose text and
 * optional icon come from the constructor or the setters. The placeholder gets its own view type,
 * one past the inner adapter's types, so a recycled placeholder is never handed to the inner
 * adapter. Changes in the inner adapter reach this adapter's observers through an observer
 * registered in the constructor.
 */
package com.valrorio.app.module.common.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrorio.app.util.ViewUtil;
import com.rallanex.app.auction.R;

/**
 * 空数据ListView适配器
 *
 */
public class EmptyViewAdapter extends BaseAdapter{

    private BaseAdapter mAdapter;

    private String mEmptyString;

    private int mEmptyLayout = R.layout.common_empty_view;

    private int mIconRes;

    /**
     * When set, this view is used for the placeholder instead of inflating mEmptyLayout.
     */
    private View mEmptyView;

    public EmptyViewAdapter(BaseAdapter adapter){
        if(adapter == null) throw new NullPointerException("Inner adapter must be no nil.");

        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                EmptyViewAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                EmptyViewAdapter.this.notifyDataSetInvalidated();
            }
        });
    }

    public EmptyViewAdapter(BaseAdapter adapter, String emptyString, int emptyImageRes){
        this(adapter);
        mEmptyString = emptyString;
        mIconRes = emptyImageRes;
    }

    public void setEmptyString(String emptyString){
        mEmptyString = emptyString;
    }

    public void setIconRes(int iconRes) {
        mIconRes = iconRes;
    }

    /**
     * None of the setters notify observers, so their values show the next time the placeholder row
     * is bound.
     */
    public void setEmptyView(View v) {
        mEmptyView = v;
    }

    public void setEmptyLayout(int emptyLayout) {
        mEmptyLayout = emptyLayout;
    }

    @Override
    public int getCount() {
        int count = mAdapter.getCount();
        // An empty inner adapter still reports one row, the placeholder: 0 items gives 1, and 5
        // items gives 5.
        return count == 0 ? 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getCount() > 0 ? mAdapter.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, not the inner adapter's ids, and -1 marks the
        // placeholder row.
        return mAdapter.getCount() > 0 ? position : -1L;
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an inner adapter with types 0 and 1 makes the total 3, so the placeholder uses
        // type 2.
        return mAdapter.getCount() > 0 ? mAdapter.getItemViewType(position) : getViewTypeCount() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(mAdapter.getCount() > 0){
            view = mAdapter.getView(position, convertView, parent);
        }else{
            // A non-null convertView here can only be a recycled placeholder, because of its
            // separate view type, so it is reused and only its text and icon are refreshed.
            if(convertView == null){
                if(mEmptyView != null) {
                    convertView = mEmptyView;
                } else {
                    convertView = View.inflate(parent.getContext(), mEmptyLayout, null);
                }
            }

            if(ViewUtil.getHolderView(convertView, R.id.common_emty_view_text) != null) {
                ViewUtil.setText(convertView, R.id.common_emty_view_text, mEmptyString);
            }

            // The icon is bound only for a positive resource id; with 0, the layout's own image
            // stays.
            if(mIconRes > 0 && ViewUtil.getHolderView(convertView,R.id.common_empty_view_img) != null ){
                ViewUtil.bindImage(convertView,R.id.common_empty_view_img,mIconRes);
            }
            view = convertView;
        }
        return view;
    }
}
