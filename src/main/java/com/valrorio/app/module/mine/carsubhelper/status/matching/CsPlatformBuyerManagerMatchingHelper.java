/*
 * Renders the matching state for a platform buyer manager: a fixed title and tip, the shared
 * platform operation layout with its countdown, and a price breakdown from the buyer's side. The
 * changed-price flag given at construction decides, in both initPriceTitles and fillPrice, whether
 * the quoted price or the modified floor price drives the rows and the total. Rows are added by
 * label in initPriceTitles and filled by the same labels in fillPrice, so the two lists have to
 * stay in step.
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
 * 展示 - 车辆详情 - 正在撮合 - 平台买家经理
 */
public class CsPlatformBuyerManagerMatchingHelper extends CarStatusAbsShowHelper {


    // 是否修过价格
    private boolean mIsChangedPrice;

    public CsPlatformBuyerManagerMatchingHelper(MineCarDetailFragment fragment, int auctionRole, boolean isChangedPrice) {
        super(fragment, auctionRole);
        // Fixed for the life of the helper, so a change in match status needs a new helper from
        // the factory.
        mIsChangedPrice = isChangedPrice;
    }

    @Override
    public void initData() {
        // do noting
    }

    /**
     * Turns on the operation area, divider and price layout, and turns off the time, tip, address
     * selection and title countdown.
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
        // The countdown is only updated while isViewVaild holds, since getCountDownLayout looks
        // the child up inside the operation layout.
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
        // Same operation layout as the other platform helpers whether or not the price changed; it
        // must contain the view that getCountDownLayout casts.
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
            // 未修改价格
            priceLayout.addLine("总价", StyleFactory.priceTotal);
            priceLayout.addLine("运送地点", StyleFactory.priceHighLight);
            // Before a price change the third row shows the buyer's quote.
            priceLayout.addLine("买家报价", StyleFactory.priceHighLight);
            priceLayout.addLine("提档费", StyleFactory.priceNormal);
            priceLayout.addLine("入户费", StyleFactory.priceNormal);
            priceLayout.addLine("运输费", StyleFactory.priceNormal);
            priceLayout.addLine("撮合佣金", StyleFactory.priceNormal);
        } else {
            // 修改了价格
            priceLayout.addLine("总价", StyleFactory.priceTotal);
            priceLayout.addLine("运送地点", StyleFactory.priceHighLight);
            // After a change the third row is titled as the matching result and carries the
            // modified floor price instead.
            priceLayout.addLine("撮合结果", StyleFactory.priceHighLight);
            priceLayout.addLine("提档费", StyleFactory.priceNormal);
            priceLayout.addLine("入户费", StyleFactory.priceNormal);
            priceLayout.addLine("运输费", StyleFactory.priceNormal);
            priceLayout.addLine("撮合佣金", StyleFactory.priceNormal);
        }

    }

    @Override
    protected void fillPrice(PriceLayout priceLayout) {
        MResCarAuctionInfoData data = getAuctionInfo();
        // The total is the quote plus the mention, entrance and transport fees and the buyer match
        // commission. For example, 100000 + 500 + 300 + 1200 + 2000 gives 104000 before
        // formatPriceDiv formats it.
        if(!mIsChangedPrice) {
            // 未修改
            double total = data.getQuotedPrice() + data.getMentionFee() + data.getEntranceFee()
                    + data.getTransportFee() + data.getBuyerMatchCommission();

            priceLayout.setValue("总价", formatPriceDiv(total));
            priceLayout.setValue("运送地点", data.getTransportPlace());
            priceLayout.setValue("买家报价", formatPriceDiv(data.getQuotedPrice()));
            // Fee rows use formatPriceDivAdd, while the total and the base price use
            // formatPriceDiv.
            priceLayout.setValue("提档费", formatPriceDivAdd(data.getMentionFee()));
            priceLayout.setValue("入户费", formatPriceDivAdd(data.getEntranceFee()));
            priceLayout.setValue("运输费", formatPriceDivAdd(data.getTransportFee()));
            priceLayout.setValue("撮合佣金", formatPriceDivAdd(data.getBuyerMatchCommission()));
        } else {
            // 修改过
            double total = data.getModifyFloorPrice() + data.getMentionFee() + data.getEntranceFee()
                    + data.getTransportFee() + data.getBuyerMatchCommission();

            // Same sum with the modified floor price as the base: a floor of 95000 with the same
            // fees and commission gives 99000.
            priceLayout.setValue("总价", formatPriceDiv(total));
            priceLayout.setValue("运送地点", data.getTransportPlace());
            priceLayout.setValue("撮合结果", formatPriceDiv(data.getModifyFloorPrice()));
            priceLayout.setValue("提档费", formatPriceDivAdd(data.getMentionFee()));
            priceLayout.setValue("入户费", formatPriceDivAdd(data.getEntranceFee()));
            priceLayout.setValue("运输费", formatPriceDivAdd(data.getTransportFee()));
            priceLayout.setValue("撮合佣金", formatPriceDivAdd(data.getBuyerMatchCommission()));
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
