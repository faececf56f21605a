/*
 * Shows the matching status to a buyer whose offer is not the highest. There is no operation area,
 * a tip says the car is being matched, and the price layout has only the 我的报价 line.
 */
package com.valrorio.app.module.mine.carsubhelper.status.matching;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;

/**
 *  [ 状态 ] ：  正在撮合  =>  买家  &&  非最高报价
 */
public class CsBuyerMatchingNoMaxHelper extends CarStatusAbsShowHelper {

    public CsBuyerMatchingNoMaxHelper(MineCarDetailFragment fragment, int roleType) {
        super(fragment, roleType);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void beforeInitView() {
        setShowTime(false);
        setShowOpera(false);
        setShowLine(true);
        setShowPriceLayout(true);
        setShowTip(true);
        setSelectAddr(false);
        setTitileCountDown(false);
        setTipText("此车辆正在撮合");
    }

    @Override
    public void setEvent() {
        // Adds no listeners beyond those set by the base setEvent.
        super.setEvent();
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
        return 0;
    }

    @Override
    protected void initOperaLayout(ViewGroup parent) {

    }

    @Override
    protected void initPriceTitles(PriceLayout priceView) {
        priceView.addLine("我的报价", StyleFactory.priceHighLight);
    }

    @Override
    protected void fillPrice(PriceLayout priceView) {
        // The only value set, keyed by the single label added in initPriceTitles and read straight
        // from getAuctionInfo().
        priceView.setValue("我的报价", formatPriceDiv(getAuctionInfo().getMineQuotedPrice()));
    }

    @Override
    protected String getAddrKey() {
        return null;
    }
}
