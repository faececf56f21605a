/*
 * Joins several list adapters into one ListView adapter, in the order they were added. Totals and
 * positions are not cached: each call walks the adapter list again. getAdapterInfo maps a global
 * position to three things: the child adapter that owns it, that child's first global position,
 * and the number of view types declared before it. Item, id, type and view calls are then
 * forwarded with the child's local position. View types are shifted by that offset so each child
 * keeps its own range. One shared observer is registered on every added child, so a change in any
 * child is re-announced by the wrapper.
 */
package com.valrorio.app.module.common.adapter;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView的包装适配器，把多个适配器按添加顺序依次拼接成一个列表
 */
public class AdaptersWrapper extends BaseAdapter {
    /**
     * Row order follows this list, so removing an adapter moves every later adapter's rows up by
     * its count.
     */
    private List<ListAdapter> mAdapters = new ArrayList<>();
    private DataSetObserver mObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(@NonNull ListAdapter adapter) {
        mAdapters.add(adapter);
        adapter.registerDataSetObserver(mObserver);
        notifyDataSetChanged();
    }

    public void removeAdapter(@NonNull ListAdapter adapter) {
        mAdapters.remove(adapter);
        adapter.unregisterDataSetObserver(mObserver);
        notifyDataSetChanged();
    }

    @NonNull
    private AdapterInfo getAdapterInfo(int position) {
        AdapterInfo adapterInfo = new AdapterInfo();
        int lastCount = 0;
        int count = 0;
        int lastTypeCount = 0;
        for (ListAdapter adapter : mAdapters) {
            count += adapter.getCount();
            if (count > position) {
                adapterInfo.mAdapter = adapter;
                adapterInfo.mStartPosition = lastCount;
                adapterInfo.mBeforeTypeCount = lastTypeCount;
                break;
            }
            lastCount = count;
            lastTypeCount += adapter.getViewTypeCount();
        }
        return adapterInfo;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter adapter : mAdapters) {
            count += adapter.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        AdapterInfo adapterInfo = getAdapterInfo(position);
        return adapterInfo.mAdapter != null && adapterInfo.mStartPosition >= 0
                ? adapterInfo.mAdapter.getItem(position - adapterInfo.mStartPosition)
                : null;
    }

    @Override
    public long getItemId(int position) {
        AdapterInfo adapterInfo = getAdapterInfo(position);
        return adapterInfo.mAdapter != null && adapterInfo.mStartPosition >= 0
                ? adapterInfo.mAdapter.getItemId(position - adapterInfo.mStartPosition)
                : 0;
    }

    @Override
    public int getViewTypeCount() {
        int typeCount = 0;
        for (ListAdapter adapter : mAdapters) {
            // 每个子适配器至少按一种类型计算
            typeCount += Math.max(adapter.getViewTypeCount(), 1);
        }
        // With no adapters this still returns 1, because ListView does not accept a view type
        // count below one.
        return Math.max(typeCount, 1);
    }

    @Override
    public int getItemViewType(int position) {
        AdapterInfo adapterInfo = getAdapterInfo(position);
        // The child's local type is shifted by the type counts of the children before it, so types
        // from different children never collide; out-of-range positions fall back to BaseAdapter's
        // default.
        return adapterInfo.mAdapter != null && adapterInfo.mStartPosition >= 0
                ? adapterInfo.mBeforeTypeCount + adapterInfo.mAdapter.getItemViewType(position - adapterInfo.mStartPosition)
                : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        AdapterInfo adapterInfo = getAdapterInfo(position);
        if (adapterInfo.mAdapter != null && adapterInfo.mStartPosition >= 0) {
            int realPos = position - adapterInfo.mStartPosition;
            view = adapterInfo.mAdapter.getView(realPos, convertView, parent);
        }
        // A position that no child owns yields a null view.
        return view;
    }

    private static class AdapterInfo {
        ListAdapter mAdapter;
        /**
         * -1 together with a null mAdapter marks a position that no child covers; callers check
         * both before forwarding.
         */
        int mStartPosition = -1;
        int mBeforeTypeCount = 0;
    }
}
