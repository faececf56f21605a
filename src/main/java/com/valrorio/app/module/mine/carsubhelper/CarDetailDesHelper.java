/*
 * On every reloadUI, shows the car's getCarDescribe text in the detail view when the view exists
 * and data has been set. It has no setup or click events.
 */
package com.valrorio.app.module.mine.carsubhelper;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.util.ViewUtil;
import com.rallanex.app.auction.R;

public class CarDetailDesHelper extends CarDetailAbsHelper {

    public CarDetailDesHelper(MineCarDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setEvent() {
    }

    @Override
    protected void reloadUI() {
        if (isViewVaild() && mDetailsData != null) {
            ViewUtil.setText(getRootView(),
                    R.id.mine_car_detail_desc,
                    mDetailsData.getCarDescribe());
        }
    }
}
