/*
 * Contract for helpers that bind one item into a BaseRecyclerAdapter view holder and release it
 * when the view is recycled.
 */
package com.valrorio.app.module.collect.adpater;

import com.valrorio.app.module.choose.adapter.BaseRecyclerAdapter;

public interface VehicleCheckAdapterItemHelper<D> {

    void showItem(BaseRecyclerAdapter.ViewHolder holder, int position, D data);

    void onViewRecycled(BaseRecyclerAdapter.ViewHolder holder);
}
