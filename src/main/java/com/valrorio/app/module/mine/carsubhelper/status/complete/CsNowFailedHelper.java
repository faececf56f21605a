/*
 * Configures the plain failed-auction view, which the factory uses both for the listed failure
 * reasons and as its fallback. Every viewer sees the fixed failed tip and the gray failure time,
 * and a buyer boss also sees a one-line price table with their own quote.
 */
package com.valrorio.app.module.mine.carsubhelper.status.complete;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;

/**
 * 流拍
 */
public class CsNowFailedHelper extends CarStatusAbsShowHelper {

    public CsNowFailedHelper(MineCarDetailFragment fragment, int roleType) {
        super(fragment, roleType);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void beforeInitView() {
        setShowTime(true);
        setShowOpera(false);
        setShowLine(false);       // 无操作,无分割线

        // The quote line is added for every role in initPriceTitles, but the table holding it is
        // shown only to a buyer boss.
        setShowPriceLayout(isInitBuyer() && isInitBoss());
        setShowTip(true);

        setSelectAddr(false);
        setTitileCountDown(false);
        setTipText("此车辆已经流拍");
    }

    @Override
    public void initView() {
        // Base setup runs first so the gray set next is the last color on the title time.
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
        priceView.addLine("我的报价", StyleFactory.priceNormal);
    }

    @Override
    protected void fillPrice(PriceLayout priceView){
        // The label must equal the one added in initPriceTitles for the value to land on that
        // line.
        priceView.setValue("我的报价", formatPriceDiv(getAuctionInfo().getMineQuotedPrice()));
    }
}
