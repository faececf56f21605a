/*
 * Renders the matching state for a platform seller manager, showing what the seller receives
 * rather than what the buyer pays. The changed-price flag picks the rows and figures. Unchanged
 * shows total, matching result and commission based on the quote; changed shows only total and
 * commission based on the modified floor price. Countdown and operation layout follow the other
 * platform helpers.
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
 * 展示 - 车辆详情 - 正在撮合 - 平台卖家经理
 */
public class CsPlatformSellerManagerMatchingHelper extends CarStatusAbsShowHelper {


    // 是否修过价格
    private boolean mIsChangedPrice;

    public CsPlatformSellerManagerMatchingHelper(MineCarDetailFragment fragment, int auctionRole, boolean isChangedPrice) {
        super(fragment, auctionRole);
        mIsChangedPrice = isChangedPrice;
    }

    @Override
    public void initData() {
        // do noting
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
        setTipText("此车辆正在撮合");
    }

    @Override
    protected void reloadUI() {
        super.reloadUI();
        // The countdown refresh runs after the base reload and only when isViewVaild holds.
        if(isViewVaild()) {
            // 设置倒计时
            getCountDownLayout().setRestTime(getRestMills());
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
        return R.layout.mine_car_detail_status_opera_platform_matching_no_change_price;
    }

    @Override
    protected void initOperaLayout(ViewGroup content) {
        // 不需要做任何操作
    }

    @Override
    protected void initPriceTitles(PriceLayout priceLayout) {
        // 标题数据
        if(!mIsChangedPrice) {
            // 未修改
            priceLayout.addLine("总价", StyleFactory.priceTotal);
            // Only the unchanged branch has a matching-result row, and fillPrice sets that value
            // only in the same branch.
            priceLayout.addLine("撮合结果", StyleFactory.priceHighLight);
            priceLayout.addLine("撮合佣金", StyleFactory.priceNormal);
        } else {
            // 修改了
            priceLayout.addLine("总价", StyleFactory.priceTotal);
            priceLayout.addLine("撮合佣金", StyleFactory.priceNormal);
        }

    }

    @Override
    protected void fillPrice(PriceLayout priceLayout) {
        MResCarAuctionInfoData data = getAuctionInfo();
        if(!mIsChangedPrice) {
            double floor = data.getQuotedPrice();
            double commission = data.getSellerMatchCommission();
            // The seller commission is subtracted, not added: a quote of 100000 with a 2000
            // commission shows a total of 98000.
            double total = floor - commission;

            priceLayout.setValue("总价", formatPriceDiv(total));
            priceLayout.setValue("撮合结果", formatPriceDiv(floor));
            // The commission is formatted with formatPriceDivLess here, as in the changed-price
            // branch.
            priceLayout.setValue("撮合佣金", formatPriceDivLess(commission));
        } else {
            // Same subtraction with the modified floor price as the base; for example, 95000 -
            // 2000 gives 93000.
            priceLayout.setValue("总价", formatPriceDiv(data.getModifyFloorPrice() - data.getSellerMatchCommission()));
            priceLayout.setValue("撮合佣金", formatPriceDivLess(data.getSellerMatchCommission()));
        }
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
}
