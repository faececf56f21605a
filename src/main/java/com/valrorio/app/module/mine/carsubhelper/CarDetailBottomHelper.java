/*
 * Handles the bottom bar of the car detail screen: the share and account-manager buttons, and
 * which action layouts are visible for the current auction status. setEvent wires click handlers
 * that read mDetailsData only when clicked, so they always use the data that was set last.
 * reloadUI recomputes the visibility of the operation layout and the customer layout from
 * getAuctionStatus.
 */
package com.valrorio.app.module.mine.carsubhelper;

import android.text.TextUtils;
import android.view.View;

import com.valrorio.app.appbase.R;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.UmengShareUtil;
import com.valrorio.app.util.ViewUtil;
import com.umeng.socialize.UMShareListener;

public class CarDetailBottomHelper extends CarDetailAbsHelper {

    public CarDetailBottomHelper(MineCarDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setEvent() {
        // Sharing needs the car's URL. With no data nothing happens, and with an empty URL a toast
        // is shown. Otherwise shareList gets the app name as title, the configured share content,
        // the URL, an empty string and no listener.
        ViewUtil.getHolderView(getRootView(), com.rallanex.app.auction.R.id.mine_car_detail_share_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDetailsData != null) {
                            if (TextUtils.isEmpty(mDetailsData.getCarUrl())) {
                                ViewUtil.showShortToast(getContext(), "暂未获取到车辆信息！");
                            } else {
                                UmengShareUtil.shareList(
                                        getUsualFragment().getActivity(),
                                        getContext().getString(R.string.app_name),
                                        AppConfig.getInstace().getShareContent(),
                                        mDetailsData.getCarUrl(),
                                        "", (UMShareListener) null);
                            }
                        }
                    }
                });
        // Opens the detail page for the car's getAccountManagerId. The tap is ignored until data
        // has arrived.
        ViewUtil.getHolderView(getRootView(), com.rallanex.app.auction.R.id.mine_car_detail_customer_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDetailsData != null) {
                            FragmentJumpUtil.toManagerDetail(
                                    getUsualFragment(),
                                    mDetailsData.getAccountManagerId());
                        }
                    }
                });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void reloadUI() {
        // 默认是不显示的
        ViewUtil.setViewVisible(getRootView(), com.rallanex.app.auction.R.id.mine_car_detail_opera_layout, false);
        if (!isViewVaild() || mDetailsData == null || mDetailsData.getAuctionInfo() == null) {
            return;
        }
        // 是否是拍卖中状态
        boolean isInAddingPrice = mDetailsData.getAuctionInfo().getAuctionStatus() == 1;
        // 是否是流拍状态
        boolean isLiupai = mDetailsData.getAuctionInfo().getAuctionStatus() == 6;
        boolean showAuctionOperaLayout = !isInAddingPrice && !isLiupai;
        ViewUtil.setViewVisible(getRootView(), com.rallanex.app.auction.R.id.mine_car_detail_opera_layout,
                !isInAddingPrice);
        // After both calls, the operation layout is visible only when the status is neither 1 nor
        // 6. For example, status 3 shows it, while statuses 1 and 6 hide it.
        ViewUtil.setViewVisible(getRootView(), com.rallanex.app.auction.R.id.mine_car_detail_opera_layout,
                showAuctionOperaLayout);
        // 根据车辆反馈动态设置显示
        MResCarAuctionInfoData carAuctionInfo = mDetailsData.getAuctionInfo();
        int auctionStatus = carAuctionInfo.getAuctionStatus();
        carAuctionInfo.getMatchStatus();
        // 出价状态
        boolean isAddOfferSuccess = 4 == auctionStatus || 5 == auctionStatus;
        boolean isFitBid = 2 == auctionStatus;
        // The customer layout shows for statuses 2, 4 and 5 and is hidden for every other value,
        // so status 1 hides it.
        boolean showCustomerLayout = isAddOfferSuccess || isFitBid;
        ViewUtil.setViewVisible(getRootView(), com.rallanex.app.auction.R.id.mine_car_detail_customer_layout,
                showCustomerLayout);
    }

}
