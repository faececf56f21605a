/*
 * Rebuilds the after-sales service section of the car detail screen. On each reloadUI it empties
 * the container and inflates one title-and-content row per entry of getAfterServiceList.
 */
package com.valrorio.app.module.mine.carsubhelper;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResTextContentData;
import com.valrorio.appbase.famework.util.ListUtils;
import com.valrorio.app.util.ViewUtil;
import com.rallanex.app.auction.R;

import java.util.List;

public class CarDetailServiceHelper extends CarDetailAbsHelper {

    public CarDetailServiceHelper(MineCarDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setEvent() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void reloadUI() {
        if (isViewVaild()) {
            ViewGroup group =
                    (ViewGroup) ViewUtil.getHolderView(getRootView(),
                            R.id.mine_car_detail_customer_service_content_layout);
            // Cleared before adding rows so repeated reloads don't stack duplicates. With no data,
            // the section stays empty.
            group.removeAllViews();
            if (mDetailsData != null) {
                List<MResTextContentData> datas =
                        ListUtils.keepList(mDetailsData.getAfterServiceList());
                for (MResTextContentData data : datas) {
                    // Inflated with a null parent, so the row's size is given when it is added
                    // below.
                    View view =
                            View.inflate(getContext(), R.layout.mine_car_detail_serice_item, null);
                    ViewUtil.setText(view,
                            R.id.mine_car_detail_serivce_title,
                            data.getTitle());
                    ViewUtil.setText(view,
                            R.id.mine_car_detail_serivce_content,
                            data.getContent());
                    // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, so each
                    // row fills the width and takes its own height.
                    group.addView(view, -1, -2);
                }
            }
        }
    }
}
