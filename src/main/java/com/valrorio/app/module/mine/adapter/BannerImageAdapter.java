/*
 * Pager adapter for car picture banners: each page shows one picture, with a default drawable
 * passed along, plus its description and a page counter.
 */
package com.valrorio.app.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarPictureInfoData;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.appbase.famework.adapter.QuickPagerAdapter;
import com.rallanex.app.auction.R;

public class BannerImageAdapter extends QuickPagerAdapter<MResCarPictureInfoData> {

    @Override
    protected int getLayoutRes(int type) {
        return R.layout.mine_car_detail_banner_item_layout;
    }

    @Override
    protected void fillView(int position, View convertView, ViewGroup parent, MResCarPictureInfoData data) {
        ViewUtil.bindImage(convertView, R.id.mine_car_detail_banner_img, data.getPicUrl(), R.drawable.auction_homepage1_default_pic5);
        ViewUtil.setText(convertView, R.id.mine_car_detail_banner_des, data.getPicDesc());
        // The counter is one-based over the page count, so position 0 of 5 pages reads "1/5".
        ViewUtil.setText(convertView, R.id.mine_car_detail_banner_size, String.format("%s/%s", position + 1, getCount()));
    }
}
