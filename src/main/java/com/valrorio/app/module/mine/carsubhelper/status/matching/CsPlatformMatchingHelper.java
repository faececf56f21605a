/*
 * Renders the matching state for a general platform user, showing both the buyer and the seller
 * commission. Setup, countdown and operation layout match the buyer-manager helper. The
 * changed-price flag adds a matching-result row in initPriceTitles and, in fillPrice, switches the
 * base of the total between the quote and the modified floor price. There is no buyer-quote row in
 * either case.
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
 * 展示 - 车辆详情 - 正在撮合 - 平台
 */
public class CsPlatformMatchingHelper extends CarStatusAbsShowHelper {


    // 是否修过价格
    private boolean mIsChangedPrice;

    public CsPlatformMatchingHelper(MineCarDetailFragment fragment, int auctionRole, boolean isChangedPrice) {
        super(fragment, auctionRole);
        mIsChangedPrice = isChangedPrice;
    }

    @Override
    public void initData() {
        // do noting
    }

    /**
     * Same visibility setup as the other platform helpers: operation area, divider and price
     * layout are shown, while time, tip, address selection and title countdown are hidden.
     */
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
        priceLayout.addLine("总价", StyleFactory.priceTotal);
        priceLayout.addLine("运送地点", StyleFactory.priceHighLight);
        // The matching-result row is added only after a price change, so the layout has seven rows
        // unchanged and eight changed.
        if(mIsChangedPrice) {
            priceLayout.addLine("撮合结果", StyleFactory.priceHighLight);
        }
        priceLayout.addLine("提档费", StyleFactory.priceNormal);
        priceLayout.addLine("入户费", StyleFactory.priceNormal);
        priceLayout.addLine("运输费", StyleFactory.priceNormal);
        priceLayout.addLine("买家撮合佣金", StyleFactory.priceNormal);
        // The seller commission row comes last; fillPrice fills it by this same label.
        priceLayout.addLine("卖家撮合佣金", StyleFactory.priceNormal);

    }

    @Override
    protected void fillPrice(PriceLayout priceLayout) {
        MResCarAuctionInfoData data = getAuctionInfo();
        // Both totals add the same fees and both commissions; only the base differs. For example,
        // a floor of 95000 with fees 500, 300 and 1200 and commissions 2000 and 1500 gives 100500,
        // while an unchanged quote of 100000 gives 105500.
        if(mIsChangedPrice) {
            // 修改过
            double total = data.getModifyFloorPrice() + data.getMentionFee() + data.getEntranceFee()
                    + data.getTransportFee() + data.getBuyerMatchCommission() + data.getSellerMatchCommission();

            priceLayout.setValue("总价", formatPriceDiv(total));
        } else {
            // 未修改
            double total = data.getQuotedPrice() + data.getMentionFee() + data.getEntranceFee()
                    + data.getTransportFee() + data.getBuyerMatchCommission() + data.getSellerMatchCommission();

            priceLayout.setValue("总价", formatPriceDiv(total));
        }

        priceLayout.setValue("运送地点", data.getTransportPlace());
        priceLayout.setValue("撮合结果", formatPriceDiv(data.getModifyFloorPrice()));
        priceLayout.setValue("提档费", formatPriceDivAdd(data.getMentionFee()));
        priceLayout.setValue("入户费", formatPriceDivAdd(data.getEntranceFee()));
        priceLayout.setValue("运输费", formatPriceDivAdd(data.getTransportFee()));
        // Each side's commission gets its own row, and both are added into the total above.
        priceLayout.setValue("买家撮合佣金", formatPriceDivAdd(data.getBuyerMatchCommission()));
        priceLayout.setValue("卖家撮合佣金", formatPriceDivAdd(data.getSellerMatchCommission()));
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
