/* Stand-in for hongyang base-adapter 3 (com.zhy.adapter.abslistview), which no reachable registry serves; only what the app calls. */
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;

/** Holds a row view (kept in its tag) and caches its child views by id. */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    public ViewHolder(View itemView) {
        mConvertView = itemView;
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
