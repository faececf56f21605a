package com.valrorio.app.framework.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import java.util.List;

/**
 * 通用下拉刷新列表页，条目之间留出间隔（div）。
 * The list's pull-to-refresh header is row 0, so subclasses read items with getItem(position - 1).
 */
public abstract class CommonPtrDivFragment<T> extends CommonPtrFragment<T> {

    @Override
    protected void initView() {
        super.initView();
        ListView listView = getPtrListView().getRefreshableView();
        // A transparent divider with a height leaves a blank 10 dp gap between rows.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(dp2px(10));
    }

    /**
     * Null for a position outside the rows, e.g. -1 for the list header.
     */
    public T getItem(int position) {
        // Also null before initData has created the adapter.
        return getAdapter() == null ? null : getAdapter().getItem(position);
    }

    /**
     * Same as addListDatas.
     */
    public void addDatas(List<T> result) {
        addListDatas(result);
    }

    /**
     * This page as its PtrView (for getListSize).
     */
    public CommonPtrDivFragment<T> getPtrFragment() {
        return this;
    }
}
