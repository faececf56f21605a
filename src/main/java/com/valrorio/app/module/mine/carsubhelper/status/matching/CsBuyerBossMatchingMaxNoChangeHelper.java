/*
 * Drives the matching status view for a buyer boss with the highest offer when the seller has not
 * changed the price. The operation area shows only a countdown, which reloadUI refreshes. The
 * price layout builds the total from the buyer's own offer plus the fees and the commission.
 * Address selection is off, so getAddrKey returns null.
 */
package com.valrorio.app.module.mine.carsubhelper.status.matching;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.OperaTimeDownLayout;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.rallanex.app.auction.R;

/**
 *
 *  [ 状态 ] ：  正在撮合  =>  老板  && 最高报价  && 没改张价格
 *
 */
public class CsBuyerBossMatchingMaxNoChangeHelper extends CarStatusAbsShowHelper {

    public CsBuyerBossMatchingMaxNoChangeHelper(MineCarDetailFragment fragment , int roleType) {
        super(fragment , roleType);
    }

    @Override
    public void initData() {


    }

    @Override
    protected void beforeInitView() {
        setShowTime(false);
        setShowOpera(true);
        setShowLine(true);
        setShowPriceLayout(true);
        setShowTip(false);
        setSelectAddr(false);
        setTitileCountDown(false);
        setTipText("");
    }

    /**
     * Only the countdown is updated here, so unlike the changed-price helper this reads no auction
     * info.
     */
    @Override
    protected void reloadUI() {
        super.reloadUI();

        if (!isViewVaild()) {
            return;
        }

        getCountDownLayout().setRestTime(getRestMills());
    }

    @Override
    protected String getStatusTitle() {
        return "正在撮合";
    }

    @Override
    protected String getStatusTitleTime() {
        return null;
    }

    @Override
    protected int getOperaLayoutId() {
        // Uses the same operation layout id as CsBuyerStaffMatchingMaxHelper; both read the
        // rest-time layout from it.
        return R.layout.mine_car_detail_status_opera_buyer_matching_no_change_price;
    }

    @Override
    protected void initOperaLayout(ViewGroup parent) {
    }

    @Override
    protected void initPriceTitles(PriceLayout priceView) {
        priceView.addLine("总价" , StyleFactory.priceTotal);
        priceView.addLine("运送地点" , StyleFactory.priceHighLight);
        priceView.addLine("我的报价" , StyleFactory.priceHighLight);
        priceView.addLine("提档费" , StyleFactory.priceNormal);
        priceView.addLine("入户费" , StyleFactory.priceNormal);
        priceView.addLine("运输费" , StyleFactory.priceNormal);
        priceView.addLine("撮合佣金" , StyleFactory.priceNormal);
    }

    @Override
    protected void fillPrice(PriceLayout priceView) {
        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();

        // The total uses the buyer's own quoted price rather than a changed floor price. For
        // example, offer 80000 + mention 500 + entrance 1000 + transport 2000 + commission 3000 =
        // 86500.
        double totalPrice = 0 + auctionInfoData.getMineQuotedPrice() + auctionInfoData.getMentionFee() + auctionInfoData.getEntranceFee() + auctionInfoData.getTransportFee() + auctionInfoData.getBuyerMatchCommission();

        priceView.setValue("总价" , formatPriceDiv(totalPrice));
        priceView.setValue("运送地点" , auctionInfoData.getTransportPlace());
        // 我的报价 is formatted with formatPriceDiv like the total, while the fee lines use
        // formatPriceDivAdd.
        priceView.setValue("我的报价" , formatPriceDiv(auctionInfoData.getMineQuotedPrice()));
        priceView.setValue("提档费" , formatPriceDivAdd(auctionInfoData.getMentionFee()));
        priceView.setValue("入户费" , formatPriceDivAdd(auctionInfoData.getEntranceFee()));
        priceView.setValue("运输费" , formatPriceDivAdd(auctionInfoData.getTransportFee()));
        priceView.setValue("撮合佣金" , formatPriceDivAdd(auctionInfoData.getBuyerMatchCommission()));
    }

    @Override
    protected String getAddrKey() {
        return null;
    }

    /**
     * Casts the child found by id in the opera layout, so that id must exist in the layout
     * returned by getOperaLayoutId.
     */
    private OperaTimeDownLayout getCountDownLayout() {
        return (OperaTimeDownLayout) getOperaChildView(R.id.mine_car_detail_opera_rest_time_layout);
    }
}
