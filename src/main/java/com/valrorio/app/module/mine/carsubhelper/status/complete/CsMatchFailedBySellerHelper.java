/*
 * Configures the failed-auction view after the seller refused a match. The tip always names the
 * seller as refuser, switching to second person when the viewer is the seller boss. Only the
 * winning buyer boss sees a price table, which holds their own quote. initView recolors the title
 * time gray after the base setup.
 */
package com.valrorio.app.module.mine.carsubhelper.status.complete;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;

/**
 * 撮合流拍 : 卖家拒绝撮合
 */
public class CsMatchFailedBySellerHelper extends CarStatusAbsShowHelper {

    public CsMatchFailedBySellerHelper(MineCarDetailFragment fragment, int roleType) {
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

        // The same three checks guard the single price line in initPriceTitles, so the table is
        // shown only when that line exists.
        setShowPriceLayout(isInitBuyer() && isMaxBuyer() && isInitBoss());
        setShowTip(true);

        setSelectAddr(false);
        setTitileCountDown(false);
        // Requires both seller and boss; a seller staff account gets the third-person text.
        if( isInitSeller() && isInitBoss() ) {
            // 卖家 本人
            setTipText("此车辆已被您拒绝撮合成交");
        } else {
            setTipText("此车辆已被卖家拒绝撮合成交");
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
        if( isInitBuyer() && isMaxBuyer() && isInitBoss() ) {
            priceView.addLine("我的报价", StyleFactory.priceNormal);
        }
    }

    @Override
    protected void fillPrice(PriceLayout priceView){
        // Sets the quote unconditionally; it is matched by label to the line added only for the
        // winning buyer boss.
        priceView.setValue("我的报价", formatPriceDiv(getAuctionInfo().getMineQuotedPrice()));
    }
}
