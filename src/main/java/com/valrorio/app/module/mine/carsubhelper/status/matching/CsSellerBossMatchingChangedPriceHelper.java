/*
 * Renders the matching state for a seller boss after the price has been changed; the factory picks
 * it only when the match status marks a changed price. It uses a seller-specific operation layout
 * holding a result view and a countdown. setEvent writes the modified floor price into the result
 * view, and reloadUI refreshes the countdown. The price section shows the total net of the seller
 * commission.
 */
package com.valrorio.app.module.mine.carsubhelper.status.matching;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.OperaPriceResultLayout;
import com.valrorio.app.module.mine.view.OperaTimeDownLayout;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.rallanex.app.auction.R;

/**
 * 展示 - 车辆详情 - 正在撮合 - 卖家老板 - 修改价格后
 */
public class CsSellerBossMatchingChangedPriceHelper extends CarStatusAbsShowHelper {


    public CsSellerBossMatchingChangedPriceHelper(MineCarDetailFragment fragment, int auctionRole) {
        super(fragment, auctionRole);
    }

    @Override
    public void initData() {
        //  do noting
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

    @Override
    public void setEvent() {
        // The base setEvent runs first; then, if auction data is present, the result view gets the
        // modified floor price.
        super.setEvent();
        MResCarAuctionInfoData data = getAuctionInfo();
        if (data != null) {
            getResultLayout().setContent(formatPriceDiv(data.getModifyFloorPrice()));
        }
    }

    @Override
    protected void reloadUI() {
        super.reloadUI();
        if(isViewVaild()) {
            MResCarAuctionInfoData data = getAuctionInfo();
            // Unlike the platform helpers, this one also skips the countdown when the auction data
            // is null.
            if(data != null) {
                // 设置倒计时
                getCountDownLayout().setRestTime(getRestMills());
            }
        }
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
        // This layout must provide both the countdown and the result views that the two lookup
        // methods below cast.
        return R.layout.mine_car_detail_status_opera_seller_matching_changed_price;
    }

    @Override
    protected void initOperaLayout(ViewGroup content) {
        // 没有需要初始化的控件
    }

    @Override
    protected void initPriceTitles(PriceLayout priceLayout) {
        // 标题数据
        priceLayout.addLine("总价", StyleFactory.priceTotal);
        priceLayout.addLine("撮合佣金", StyleFactory.priceNormal);
    }

    @Override
    protected void fillPrice(PriceLayout priceLayout) {
        MResCarAuctionInfoData data = getAuctionInfo();
        // The total is the modified floor price minus the seller commission; for example, 95000 -
        // 2000 gives 93000.
        priceLayout.setValue("总价", formatPriceDiv(data.getModifyFloorPrice() - data.getSellerMatchCommission()));
        priceLayout.setValue("撮合佣金", formatPriceDivLess(data.getSellerMatchCommission()));
    }

    @Override
    protected String getAddrKey() {
        return null;
    }

    /**
     * 倒计时
     */
    private OperaTimeDownLayout getCountDownLayout() {
        return (OperaTimeDownLayout)getOperaChildView(R.id.mine_car_detail_opera_rest_time_layout);
    }

    /**
     * 结果
     */
    private OperaPriceResultLayout getResultLayout() {
        // Looked up in the operation layout by id; setEvent uses it to show the modified floor
        // price.
        return (OperaPriceResultLayout)getOperaChildView(R.id.mine_car_detail_opera_result_layout);
    }
}
