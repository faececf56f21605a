/*
 * Configures the failed-auction view shown after a match was refused; the factory sends buyer
 * refusals here. beforeInitView sets the visibility flags and picks the tip from the refusing role
 * in the auction data, handling seller and buyer refusals alike. initView recolors the title time
 * gray, and initPriceTitles with fillPrice build a short price table.
 */
package com.valrorio.app.module.mine.carsubhelper.status.complete;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;

/**
 * 撮合流拍 : 买家拒绝撮合
 */
public class CsMatchFailedByBuyerHelper extends CarStatusAbsShowHelper {

    public CsMatchFailedByBuyerHelper(MineCarDetailFragment fragment, int roleType) {
        super(fragment, roleType);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void beforeInitView() {
        setShowTime(true);
        setShowOpera(false);
        setShowLine(false);   // 无操作,无分割线

        // Only a boss account gets the price table; the tip is shown to every role.
        setShowPriceLayout(isInitBoss());
        setShowTip(true);

        setSelectAddr(false);
        setTitileCountDown(false);
        // Tip text is chosen only when the auction data is valid, and a refuseRole other than 1 or
        // 2 sets none here.
        if( isAllDataVaild() ) {
            int refuseRole = getAuctionInfo().getRefuseMatchRole();
            if(refuseRole == 1){
                setTipText("此车辆已被卖家拒绝撮合成交");
            } else if(refuseRole == 2){
                setTipText("此车辆已被买家拒绝撮合成交");
            }

            // When the viewer is the refuser, the generic text is replaced: the winning buyer boss
            // for refuseRole 2, or a seller for refuseRole 1. The seller test runs only if the
            // first one fails.
            if( isInitBuyer() && isMaxBuyer() && isInitBoss() ) {
                // 竞高价方(登录本人)
                if(refuseRole == 2) {
                    setTipText("此车辆已被您拒绝撮合成交");
                }
            } else if( isInitSeller() ) {
                // 卖家
                if(refuseRole == 1) {
                    setTipText("此车辆已被您拒绝撮合成交");
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        // 流拍标题时间字体为灰色
        getStatusTitleView().getContentTextView().setTextColor(CompleteUtil.getFailedTimeColor(getContext()));
    }

    @Override
    protected String getStatusTitle() {
        return CompleteUtil.getFailedTitle();
    }

    @Override
    protected String getStatusTitleTime() {
        MResCarAuctionInfoData carAuctionInfo = getAuctionInfo();
        return CompleteUtil.getFailedTime(carAuctionInfo);
    }

    @Override
    protected int getOperaLayoutId() {
        return 0;
    }

    @Override
    protected void initOperaLayout(ViewGroup view) {

    }

    @Override
    protected String getAddrKey() {
        return null;
    }

    @Override
    protected void initPriceTitles(PriceLayout priceView) {
        if(isMaxBuyer() && isInitBoss()) {
            // 买家身份
            priceView.addLine("我的报价", StyleFactory.priceNormal);
            priceView.addLine("撮合结果", StyleFactory.priceNormal);

        } else if( isInitSeller() && isInitBoss() ) {
            // 卖家身份
            priceView.addLine("撮合结果",StyleFactory.priceNormal);
        }
    }

    @Override
    protected void fillPrice(PriceLayout priceView){
        MResCarAuctionInfoData carInfo = getAuctionInfo();

        // Values are matched to lines by label, so these keys must stay equal to those in
        // initPriceTitles; the match result shows the modified floor price.
        priceView.setValue("我的报价", formatPriceDiv(carInfo.getMineQuotedPrice()));
        priceView.setValue("撮合结果", formatPriceDiv(carInfo.getModifyFloorPrice()));
    }
}
