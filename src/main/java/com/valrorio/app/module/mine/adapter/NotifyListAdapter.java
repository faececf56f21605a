/*
 * Binds one notification message per row, showing the icon, an unread tip, the date and the
 * content.
 */
package com.valrorio.app.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.modules.auction.data.response.mobile.MResMessageListMessageData;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

public class NotifyListAdapter extends QuickAdapter<MResMessageListMessageData> {

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.mine_notify_list_item;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, final MResMessageListMessageData data) {

        View topDiv = convertView.findViewById(R.id.notify_item_div_top);
        // Only the first row shows the top divider; the others use GONE so it takes no space.
        topDiv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        ViewUtil.bindImage(convertView, R.id.notify_item_img_icon, data.getIconUrl());
        // A read flag of 0 shows the tip image; any other value removes it with GONE.
        int tipVisiable = data.getReadFlag() == 0 ? View.VISIBLE : View.GONE;
        ViewUtil.getHolderView(convertView, R.id.notify_item_tip_img).setVisibility(tipVisiable);
        ViewUtil.setText(convertView, R.id.mine_notify_time_text, data.getDate());
        ViewUtil.setText(convertView, R.id.mine_notify_content_text, data.getContent());
    }

}
