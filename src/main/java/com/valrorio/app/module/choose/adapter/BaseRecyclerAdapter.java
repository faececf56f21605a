package com.valrorio.app.module.choose.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：持有数据并处理条目点击，子类创建并填充条目
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    public static class ViewHolder extends com.valrorio.app.util.adapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private List<T> mDatas = new ArrayList<T>();
    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the items with a copy of the given list; null clears them.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            // Appends to the live list. Null adds nothing but still notifies.
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * The live item list.
     */
    public List<T> getDatas() {
        // Changing this list changes the adapter's data. Call notifyDataSetChanged afterwards.
        return mDatas;
    }

    /**
     * Null for a position outside the items.
     */
    public T getItem(int position) {
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    public int getDataIndex(T data) {
        // Matches by equals and gives -1 when absent.
        return mDatas.indexOf(data);
    }

    /**
     * Inserts without notifying; the caller calls notifyDataSetChanged.
     */
    public void insertData(T data, int position) {
        // Clamps the position to 0..size, so 7 on 3 items inserts at the end and -2 at the start.
        mDatas.add(Math.max(0, Math.min(position, mDatas.size())), data);
    }

    /**
     * Removes without notifying; the caller calls notifyDataSetChanged.
     */
    public void removeData(T data) {
        // Removes the first equal item. Nothing happens if it is absent.
        mDatas.remove(data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Wires the item click first, so a subclass may replace it on its own views while binding.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the bound position goes stale after inserts or
                // removals. NO_POSITION means the item is being removed.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseRecyclerAdapter.this, v, pos, getItem(pos));
                }
            }
        });
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(ViewHolder holder, int position, T data);
}
