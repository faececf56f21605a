/*
 * Binds message category rows for the notification centre, showing the icon, an unread badge,
 * title, date and last message.
 */
package com.valrorio.app.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.modules.auction.data.response.mobile.MResMessageListMessageTypeData;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

public class NotifyCenterAdapter extends QuickAdapter<MResMessageListMessageTypeData> {

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.mine_notify_center_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, MResMessageListMessageTypeData data) {

        ViewUtil.bindImage(convertView, R.id.notify_item_img_icon, data.getIconUrl());

        String countStr;
        // Counts above 99 collapse to "99+", so 150 shows "99+" while 7 shows "7".
        if (data.getUnReadCount() > 99) {
            countStr = "99+";
        } else {
            countStr = String.valueOf(data.getUnReadCount());
        }
        ViewUtil.setText(convertView, R.id.notify_item_tv_count, countStr);
        // A zero or negative count hides the badge with INVISIBLE, so it keeps its space and the
        // row layout does not shift.
        boolean showCount = data.getUnReadCount() > 0;
        ViewUtil.getHolderView(convertView, R.id.notify_item_tv_count).setVisibility(showCount ? View.VISIBLE : View.INVISIBLE);

        ViewUtil.setText(convertView, R.id.notify_item_tv_title, data.getTitle());
        ViewUtil.setText(convertView, R.id.notify_item_tv_time, data.getDate());
        ViewUtil.setText(convertView, R.id.notify_item_tv_content, data.getLastMessage());
    }


}
