/*
 * Lists String rows with the shared car list item layout; fillView binds nothing, so each row
 * shows only what the layout itself holds.
 */
package com.valrorio.app.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

public class SellRecordsAdapter extends QuickAdapter<String> {

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.index_car_list_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, String data) {

    }
}
