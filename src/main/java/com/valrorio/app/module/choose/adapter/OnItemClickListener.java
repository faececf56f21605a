/*
 * Callback for a tapped row, given the adapter, the row view, its position and its item.
 */
package com.valrorio.app.module.choose.adapter;

import android.view.View;

/**
 * RecyclerView条目点击
 */
public interface OnItemClickListener<T> {
    void onItemClick(BaseRecyclerAdapter adapter, View view, int position, T data);
}
