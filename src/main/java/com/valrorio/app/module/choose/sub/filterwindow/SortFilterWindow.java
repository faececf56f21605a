/*
 * Sort-order popup that lists MResCarListSortData rows through a FilterOrderListAdapter; a tap on
 * a row hands the adapter's selected items to the listener and closes the window. setDatas keeps
 * the previous choice by matching sort ids across reloads, getSortId reads the current choice, and
 * reset falls back to the first row.
 */
package com.valrorio.app.module.choose.sub.filterwindow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.common.collect.Lists;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.choose.adapter.FilterOrderListAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListSortData;
import com.valrorio.appbase.famework.adapter.QuickChooseAdapter;
import com.rallanex.app.auction.R;

import java.util.List;

public class SortFilterWindow extends FilterWindow<MResCarListSortData> {

    /**
     * Assigned in initWindowContent during the base constructor; it has no initializer, so that
     * assignment is kept.
     */
    private FilterOrderListAdapter mAdapter;

    public SortFilterWindow(UsualFragment fragment, CheckBox eventView, View anchorView) {
        super(fragment, eventView, anchorView);
    }

    public long getSortId() {
        List<MResCarListSortData> selectDatas = mAdapter.getSelectedDatas();
        // Returns 0 when nothing is selected or the first selected entry is null.
        return selectDatas == null || selectDatas.size() <= 0 || selectDatas.get(0) == null ? 0 : selectDatas.get(0).getSortId();
    }

    @Override
    protected void initWindowContent(View content) {
        super.initWindowContent(content);

        View bgLayout = (View)content.findViewById(R.id.filter_order_root);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
        ListView recyclerView = (ListView)content.findViewById(R.id.filter_order_list);

        mAdapter = new FilterOrderListAdapter();
        mAdapter.isAutoSelected(true);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new QuickChooseAdapter.OnItemClickListener<MResCarListSortData>() {
            @Override
            public void onItemClick(View view, long position, MResCarListSortData data) {
                // With no listener set, the tap neither reports the choice nor closes the window.
                FilterWindowSelectListener<MResCarListSortData> listener = getSelectListener();
                if (listener != null) {
                    listener.onSelect(mAdapter.getSelectedDatas());
                    mWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.choose_filter_order;
    }

    @Override
    public void setDatas(List<MResCarListSortData> datas) {
        super.setDatas(datas);

        // Null or empty input returns here after the base list has been cleared, so the adapter
        // keeps showing its old rows.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        // Read before the adapter's rows are replaced, so it holds the old choice; for example, an
        // old sort id of 3 and a new row with id 3 makes that row selected again, while no match
        // sets no default.
        long lastSortId = getSortId();

        mAdapter.setDatas(datas);

        MResCarListSortData selectItem = null;
        for (MResCarListSortData item : datas) {
            if (item.getSortId() == lastSortId) {
                selectItem = item;
                break;
            }
        }

        if (selectItem != null) {
            List<MResCarListSortData> selectDatas = Lists.newArrayList(selectItem);
            mAdapter.setDefaultSelectedDatas(selectDatas);
        }
    }

    public void reset() {
        // An empty adapter leaves the selection as it is.
        if (mAdapter.getCount() > 0) {
            mAdapter.setDefaultSelectedDatas(Lists.newArrayList(mAdapter.getItem(0)));
        }
    }
}
