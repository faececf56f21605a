/* Stand-in for hongyang base-adapter 3 (com.zhy.adapter.abslistview), which no reachable registry serves; only what the app calls. */
package com.zhy.adapter.abslistview.base;

import com.zhy.adapter.abslistview.ViewHolder;

/** One row type: its layout, which items it shows, and how to bind one. */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
