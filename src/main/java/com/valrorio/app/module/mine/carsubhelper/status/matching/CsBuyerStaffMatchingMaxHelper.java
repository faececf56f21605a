/*
 * Shows the matching status to a staff buyer who holds the highest offer. The operation area holds
 * a countdown and a line saying whether the seller has changed the price, and there is no price
 * layout. The changed-price flag is fixed at construction, and initView turns it into the notice
 * text.
 */
package com.valrorio.app.module.mine.carsubhelper.status.matching;

import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.OperaTimeDownLayout;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.rallanex.app.auction.R;

/**
 *  [ 状态 ] ：  正在撮合  =>  员工  &&  最高报价
 */
public class CsBuyerStaffMatchingMaxHelper extends CarStatusAbsShowHelper {

    /**
     * Chosen by the caller and never reassigned, so the notice text stays the same for the life of
     * this helper.
     */
    private boolean mIsChangedPrice;

    public CsBuyerStaffMatchingMaxHelper(MineCarDetailFragment fragment, int roleType, boolean isChangedPrice) {
        super(fragment, roleType);
        this.mIsChangedPrice = isChangedPrice;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void beforeInitView() {
        setShowTime(false);
        setShowOpera(true);
        setShowLine(true);
        setShowPriceLayout(false);
        setShowTip(false);
        setSelectAddr(false);
        setTitileCountDown(false);
        setTipText("");
    }

    @Override
    public void initView() {
        super.initView();

        // true gives 卖家已经改价 and false gives 卖家还未改价.
        String showText = mIsChangedPrice ? "卖家已经改价" : "卖家还未改价";

        // Written once in initView; reloadUI only updates the countdown, so this text is never
        // refreshed.
        getPriceStateText().setText(showText);
    }

    @Override
    protected void reloadUI() {
        super.reloadUI();

        if (!isViewVaild()) {
            return;
        }

        getCountDownLayout().setRestTime(getRestMills());
    }

    @Override
    public void setEvent() {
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
        // Shares the no-change layout with CsBuyerBossMatchingMaxNoChangeHelper whatever
        // mIsChangedPrice is, and this class also reads the price-state text view from it.
        return R.layout.mine_car_detail_status_opera_buyer_matching_no_change_price;
    }

    @Override
    protected void initOperaLayout(ViewGroup parent) {

    }

    /**
     * Adds no lines, in line with the price layout being hidden in beforeInitView.
     */
    @Override
    protected void initPriceTitles(PriceLayout priceView) {

    }

    @Override
    protected void fillPrice(PriceLayout priceView) {

    }

    @Override
    protected String getAddrKey() {
        return null;
    }

    private OperaTimeDownLayout getCountDownLayout() {
        return (OperaTimeDownLayout) getOperaChildView(R.id.mine_car_detail_opera_rest_time_layout);
    }

    private TextView getPriceStateText() {
        return (TextView) getOperaChildView(R.id.mine_car_detail_opera_price_state_text);
    }
}
