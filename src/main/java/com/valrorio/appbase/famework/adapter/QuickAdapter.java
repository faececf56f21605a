package com.valrorio.appbase.famework.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView适配器：子类只给出条目布局并填充数据
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    /**
     * Never null: setDatas turns null into an empty list.
     */
    private List<T> mDatas = new ArrayList<T>();

    /**
     * Replaces the rows with a copy of the given list; null clears them.
     */
    public void setDatas(List<T> datas) {
        // A copy, so later changes to the caller's list do not reach the rows without a notify.
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        if (datas != null) {
            // Appends to the adapter's own list; a null argument still notifies.
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * A copy of the rows; pass it back to setDatas after changing it.
     */
    public List<T> getDatas() {
        return new ArrayList<T>(mDatas);
    }

    /**
     * The live backing list; call notifyDataSetChanged after changing it.
     */
    public List<T> getDatas2() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Null for a position outside the rows, e.g. -1 for a list header.
     */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view comes back only for the same view type, so one layout per type is
            // enough.
            convertView = createView(getItemViewType(position), parent);
        }
        // Runs for new and recycled views alike, so fillView must set every field it shows.
        fillView(position, convertView, parent, getItem(position));
        return convertView;
    }

    /**
     * Builds a new row view; inflates getLayoutRes(type) unless overridden.
     */
    protected View createView(int type, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(type), parent, false);
    }

    @LayoutRes
    protected abstract int getLayoutRes(int type);

    protected abstract void fillView(int position, View convertView, ViewGroup parent, T data);
}
