/*
 * Configures the view of a car sold through a match, varying the layout and price table by the
 * viewer's auction role and platform role. beforeInitView picks one of five visibility setups.
 * initPriceTitles adds labelled lines, and fillPrice fills them using the same role tests, so the
 * two methods must keep matching labels and conditions. The platform role passed by the factory
 * adds buyer-manager or seller-manager lines on top of the auction-role lines, and the title time
 * uses the success color.
 */
package com.valrorio.app.module.mine.carsubhelper.status.complete;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;

/**
 * 撮合成交 : 买家 | 卖家
 */
public class CsMatchSuccessHelper extends CarStatusAbsShowHelper {
    /**
     * Platform role from the auction data, read only through isBuyerManager and isSellerManager.
     */
    private int mPlatformRoleType;
    /**
     * Set to true only in the last branch of beforeInitView, when the viewer matches none of the
     * party or staff tests.
     */
    private boolean mIsOther;

    /**
     * Calls the base constructor first, then keeps the platform role for the manager checks.
     */
    public CsMatchSuccessHelper(MineCarDetailFragment fragment, int roleType, int platformRoleType) {
        super(fragment, roleType);

        mPlatformRoleType = platformRoleType;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void beforeInitView() {
        // Branches are tested in order and the first match wins. The winning buyer boss and the
        // seller boss get the price table and divider, their staff accounts see only the time, and
        // every other viewer falls to the final branch.
        if(isInitBuyer() && isInitBoss() && isMaxBuyer()) {
            // 竞高价方
            setShowTime(true);
            setShowOpera(false);
            setShowLine(true);
            setShowPriceLayout(true);
            setShowTip(false);

            setSelectAddr(false);
            setTitileCountDown(false);
            setTipText("");

        } else if(isMaxBuyer() && isInitStaff() && isMaxBuyer()) {
            // 名下账号
            setShowTime(true);
            setShowOpera(false);
            setShowLine(false);
            setShowPriceLayout(false);
            setShowTip(false);

            setSelectAddr(false);
            setTitileCountDown(false);
            setTipText("");

        } else if(isInitSeller() && isInitBoss()) {
            // 卖家
            setShowTime(true);
            setShowOpera(false);
            setShowLine(true);
            setShowPriceLayout(true);
            setShowTip(false);

            setSelectAddr(false);
            setTitileCountDown(false);
            setTipText("");
        } else if(isInitSeller() && isInitStaff()) {
            // 卖家名下账号
            setShowTime(true);
            setShowOpera(false);
            setShowLine(false);
            setShowPriceLayout(false);
            setShowTip(false);

            setSelectAddr(false);
            setTitileCountDown(false);
            setTipText("");
        } else {
            // 撮合成交属于别人
            mIsOther = true;
            setShowTime(true);
            setShowOpera(false);
            setShowLine(false);   // 无操作,无分割线

            // Unlike every branch above, this one shows the tip as well as the price table.
            setShowPriceLayout(true);
            setShowTip(true);

            setSelectAddr(false);
            setTitileCountDown(false);
            setTipText("此车辆已被别的买家撮合成交");
        }
    }

    @Override
    protected String getStatusTitle() {
        return CompleteUtil.getMatchSuccessTitle();
    }

    @Override
    protected String getStatusTitleTime() {
        MResCarAuctionInfoData carAuctionInfo = getAuctionInfo();
        return CompleteUtil.getSuccessTime(carAuctionInfo);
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
        // A viewer from the last beforeInitView branch gets lines only from the manager checks or
        // the final else-if below.
        if( isInitBuyer() && isInitBoss() && isMaxBuyer() ) {
            // -- 竞高价方 --
            getPriceView().addLine("成交总价", StyleFactory.priceTotal);
            getPriceView().addLine("运送地点", StyleFactory.priceHighLight);
            getPriceView().addLine("成交价", StyleFactory.priceHighLight);
            getPriceView().addLine("提档费", StyleFactory.priceNormal);
            getPriceView().addLine("入户费", StyleFactory.priceNormal);
            getPriceView().addLine("运输费", StyleFactory.priceNormal);
            getPriceView().addLine("撮合佣金", StyleFactory.priceNormal);
        } else if( isInitSeller()
                && isInitBoss()  ) {
            // -- 卖家 --
            getPriceView().addLine("成交总价",StyleFactory.priceTotal);
            getPriceView().addLine("成交价",StyleFactory.priceHighLight);
            getPriceView().addLine("撮合佣金",StyleFactory.priceNormal);
        }

        // These platform-role checks are separate ifs, so their lines are added after any
        // auction-role lines above rather than in place of them.
        if(  isBuyerManager() ) {
            // -- 买家经理人 --
            getPriceView().addLine("成交总价", StyleFactory.priceTotal);
            getPriceView().addLine("运送地点", StyleFactory.priceHighLight);
            getPriceView().addLine("成交价", StyleFactory.priceHighLight);
            getPriceView().addLine("提档费", StyleFactory.priceNormal);
            getPriceView().addLine("入户费", StyleFactory.priceNormal);
            getPriceView().addLine("运输费", StyleFactory.priceNormal);
            getPriceView().addLine("撮合佣金", StyleFactory.priceNormal);
        }

        // A boss who is not a seller manager, nor the winning buyer boss or seller boss, gets
        // quote and deal-price lines.
        if( isSellerManager() ) {
            // -- 卖家经理人 --
            getPriceView().addLine("成交总价", StyleFactory.priceTotal);
            getPriceView().addLine("成交价", StyleFactory.priceHighLight);
            getPriceView().addLine("撮合佣金", StyleFactory.priceNormal);
        } else if(isInitBoss() && !(isInitBuyer() && isMaxBuyer()) && !isInitSeller()) {
            getPriceView().addLine("我的报价",StyleFactory.priceNormal);
            getPriceView().addLine("成交价",StyleFactory.priceHighLight);
        }
    }

    @Override
    public void initView() {
        // Recolors after the base initView so this red is the last color set on the title time.
        super.initView();

        // 撮合成交标题时间字体为红色
        getStatusTitleView().getContentTextView().setTextColor(CompleteUtil.getSuccessTimeColor(getContext()));
    }

    @Override
    protected void fillPrice(PriceLayout priceView){
        // Seller total is the deal price minus the seller commission: 100000 - 2000 gives 98000,
        // and the commission line goes through formatPriceDivLess.
        MResCarAuctionInfoData carInfo = getAuctionInfo();

        // 买家竞高价方
        if( isInitBuyer() && isInitBoss() && isMaxBuyer() ) {
            // Buyer total adds every fee to the deal price: 100000 + 500 + 300 + 1000 + 2000 gives
            // 103800 before formatPriceDiv. Single fees use formatPriceDivAdd, and the transport
            // place is set as raw text.
            double totalPrice = carInfo.getTransactionFee() +
                carInfo.getMentionFee() +
                carInfo.getEntranceFee() +
                carInfo.getTransportFee() +
                carInfo.getBuyerMatchCommission();

            // 成交总价
            getPriceView().setValue("成交总价", formatPriceDiv(totalPrice));
            // 运送地点
            getPriceView().setValue("运送地点", carInfo.getTransportPlace());
            // 成交价
            getPriceView().setValue("成交价", formatPriceDiv(carInfo.getTransactionFee()));
            // 提档费
            getPriceView().setValue("提档费", formatPriceDivAdd(carInfo.getMentionFee()));
            // 入户费
            getPriceView().setValue("入户费", formatPriceDivAdd(carInfo.getEntranceFee()));
            // 运输费
            getPriceView().setValue("运输费", formatPriceDivAdd(carInfo.getTransportFee()));
            // 撮合佣金
            getPriceView().setValue("撮合佣金", formatPriceDivAdd(carInfo.getBuyerMatchCommission()));
        } else if( isInitSeller() && isInitBoss() ) {
            // 卖家
            double totalPrice = carInfo.getTransactionFee() -
                carInfo.getSellerMatchCommission();

            // 成交总价
            getPriceView().setValue("成交总价", formatPriceDiv(totalPrice));
            // 成交价
            getPriceView().setValue("成交价", formatPriceDiv(carInfo.getTransactionFee()));
            // 撮合佣金
            getPriceView().setValue("撮合佣金", formatPriceDivLess(carInfo.getSellerMatchCommission()));
        }

        // 买家经理人 (展示同买家)
        if(  isBuyerManager() ) {
            // Same sum as the winning-buyer block, but keyed on the platform role, so it can run
            // in addition to a party block above.
            double totalPrice = carInfo.getTransactionFee() +
                    carInfo.getMentionFee() +
                    carInfo.getEntranceFee() +
                    carInfo.getTransportFee() +
                    carInfo.getBuyerMatchCommission();

            // 成交总价
            getPriceView().setValue("成交总价", formatPriceDiv(totalPrice));
            // 运送地点
            getPriceView().setValue("运送地点", carInfo.getTransportPlace());
            // 成交价
            getPriceView().setValue("成交价", formatPriceDiv(carInfo.getTransactionFee()));
            // 提档费
            getPriceView().setValue("提档费", formatPriceDivAdd(carInfo.getMentionFee()));
            // 入户费
            getPriceView().setValue("入户费", formatPriceDivAdd(carInfo.getEntranceFee()));
            // 运输费
            getPriceView().setValue("运输费", formatPriceDivAdd(carInfo.getTransportFee()));
            // 撮合佣金
            getPriceView().setValue("撮合佣金", formatPriceDivAdd(carInfo.getBuyerMatchCommission()));
        }

        // 卖家经理人 (展示同卖家)
        if( isSellerManager() ) {
            // Same subtraction as the seller block; when this test is false, a boss who is neither
            // the winning buyer nor a seller gets their quote and the deal price.
            double totalPrice = carInfo.getTransactionFee() -
                    carInfo.getSellerMatchCommission();

            // 成交总价
            getPriceView().setValue("成交总价", formatPriceDiv(totalPrice));
            // 成交价
            getPriceView().setValue("成交价", formatPriceDiv(carInfo.getTransactionFee()));
            // 撮合佣金
            getPriceView().setValue("撮合佣金", formatPriceDivLess(carInfo.getSellerMatchCommission()));
        } else if(isInitBoss() && !(isInitBuyer() && isMaxBuyer()) && !isInitSeller()) {
            // 我的报价
            getPriceView().setValue("我的报价", formatPriceDiv(carInfo.getMineQuotedPrice()));
            // 成交价
            getPriceView().setValue("成交价", formatPriceDiv(carInfo.getTransactionFee()));
        }

    }

    /**
     * Any platform role other than 1 or 2, including 0, makes both this and isSellerManager false,
     * so no manager lines are added.
     */
    private boolean isBuyerManager(){
        return mPlatformRoleType == 1;
    }

    private boolean isSellerManager(){
        return mPlatformRoleType == 2;
    }
}
