/*
 * Hosts one per-auction-status sub-helper inside the detail screen's content container and swaps
 * it when the data changes. On reload, if the data changed, it destroys the current sub-helper and
 * clears the container. It then builds a new sub-helper from the auction status and role type,
 * attaches its view, and runs its init sequence. After that, every valid reload hands the latest
 * details and receive time to whichever sub-helper is current. onDestory releases the sub-helper
 * and empties the container.
 */
package com.valrorio.app.module.mine.carsubhelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsHelper;
import com.valrorio.app.module.mine.carsubhelper.status.base.CsBaseAddingPriceHelper;
import com.valrorio.app.module.mine.carsubhelper.status.base.CsNoStartHelper;
import com.valrorio.app.module.mine.carsubhelper.status.complete.CsCompleteFactory;
import com.valrorio.app.module.mine.carsubhelper.status.matching.CsMatchingFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.util.ViewUtil;
import com.rallanex.app.auction.R;

public class CarDetailStatusHelper extends CarDetailAbsHelper {
    public CarDetailStatusHelper(MineCarDetailFragment detailFragment) {
        super(detailFragment);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        reloadUI();
    }

    @Override
    public void setEvent() {
    }

    public void onDestory() {
        destoryStatusHelper();
    }

    /**
     * The sub-helper gets onDestory before its reference is dropped, so it can release its own
     * work. The container is cleared separately, under a root-view check, so it is emptied even
     * when no sub-helper exists.
     */
    private void destoryStatusHelper() {
        if (mStatusAbsHelper != null) {
            mStatusAbsHelper.onDestory();
            mStatusAbsHelper = null;
        }

        if (getRootView() != null) {
            ViewGroup container = (ViewGroup) ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_content_layout);
            container.removeAllViews();
        }
    }

    @Override
    protected void reloadUI() {
        if (isViewVaild()) {
            if (needCreateUi()) {
                // Tearing down first also empties the container, so a rebuild never leaves two
                // status views stacked.
                destoryStatusHelper();
                mStatusAbsHelper = createUiHelper();
                View statusView = mStatusAbsHelper.onCreateView();
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup parent = (ViewGroup) ViewUtil.getHolderView(getRootView(), R.id.mine_car_detail_content_layout);
                parent.addView(statusView, params);
                // Details are handed over before initData, initView and setEvent, so those steps
                // run against the current data rather than an empty helper.
                mStatusAbsHelper.setInitDetailsData(mDetailsData, mReceiveTime);
                mStatusAbsHelper.initData();
                mStatusAbsHelper.initView();
                mStatusAbsHelper.setEvent();
            }

            // This runs on every valid reload, including ones that built nothing, so an existing
            // status view still receives refreshed data.
            if (mStatusAbsHelper != null) {
                mStatusAbsHelper.setDetailsData(mDetailsData, mReceiveTime);
            }
        }
    }

    private CarStatusAbsHelper mStatusAbsHelper;

    private boolean needCreateUi() {
        return isDataChanged();
    }

    /**
     * Status 3 and 1 map to fixed helpers, 2 goes to the matching factory and 4 to 6 to the
     * complete factory. Any other status, missing details or missing auction info leaves helper
     * null, and the fallback below fills it.
     */
    private CarStatusAbsHelper createUiHelper() {
        CarStatusAbsHelper helper = null;

        if (mDetailsData != null && mDetailsData.getAuctionInfo() != null) {
            MResCarAuctionInfoData auction = mDetailsData.getAuctionInfo();
            int status = auction.getAuctionStatus();
            int roleType = auction.getAuctionRoleType();
            if (status == 3) {
                helper = new CsNoStartHelper(getUsualFragment(), roleType);
            } else if (status == 1) {
                helper = new CsBaseAddingPriceHelper(getUsualFragment(), roleType);
            } else if (status == 2) {
                helper = CsMatchingFactory.createStatusHelper(getUsualFragment(), getCarId(), auction);
            } else if (status == 4
                    || status == 5
                    || status == 6) {
                helper = CsCompleteFactory.createStatusHelper(getUsualFragment(), getCarId(), auction);
            }
        }

        if (helper == null) {
            // The fallback uses CsNoStartHelper with role type 0, so reloadUI always gets a
            // non-null helper to inflate.
            helper = new CsNoStartHelper(getUsualFragment(), 0);
        }

        return helper;
    }
}
