/*
 * Sets up the car-detail status section for a car sold in a real-time deal, and picks what to show
 * from the viewer's role. beforeInitView sorts the viewer into one of five cases. For each case it
 * sets the visibility flags and the tip text, and it records in mIsOther whether the viewer falls
 * outside the max-buyer and seller cases. initPriceTitles and fillPrice then branch on the same
 * role checks plus mIsOther to add price lines and fill them. The labels passed to addLine are the
 * keys later given to setValue, so both methods must keep the same strings in each branch.
 */
package com.valrorio.app.module.mine.carsubhelper.status.complete;

import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.CarStatusAbsShowHelper;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;

/**
 *  [ 状态 ] ：  实时成交
 */

public class CsNowSuccessHelper extends CarStatusAbsShowHelper {

    /**
     * Set to true only in the final else of beforeInitView, and read by initPriceTitles and
     * fillPrice, so those two give the other-buyer layout only if beforeInitView already ran on
     * this instance.
     */
    private boolean mIsOther;

    public CsNowSuccessHelper(MineCarDetailFragment fragment , int roleType) {
        super(fragment , roleType);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void beforeInitView() {
        // Branches are tried in order, and both buyer cases also need isMaxBuyer(). A boss or
        // staff buyer who is not the max buyer therefore falls through to the final else and sees
        // the sold-to-another-buyer tip.
        if (isInitBuyer() && isInitBoss() && isMaxBuyer()) {                                        // 买家为老板
            setShowTime(true);
            setShowOpera(false);
            setShowLine(true);
            setShowPriceLayout(true);
            setShowTip(false);
            setSelectAddr(false);
            setTitileCountDown(false);
            setTipText("");
        } else
            if (isInitBuyer() && isInitStaff() && isMaxBuyer()) {                                   // 买家为员工
                setShowTime(true);
                setShowOpera(false);
                setShowLine(false);
                setShowPriceLayout(false);
                setShowTip(false);
                setSelectAddr(false);
                setTitileCountDown(false);
                setTipText("");
            } else
                if (isInitSeller() && isInitBoss()) {                                               // 卖家为老板
                    setShowTime(true);
                    setShowOpera(false);
                    setShowLine(false);
                    setShowPriceLayout(true);
                    setShowTip(false);
                    setSelectAddr(false);
                    setTitileCountDown(false);
                    setTipText("");
                } else
                    if (isInitSeller()) {                                                           // 卖家为员工
                        setShowTime(true);
                        setShowOpera(false);
                        setShowLine(false);
                        setShowPriceLayout(false);
                        setShowTip(false);
                        setSelectAddr(false);
                        setTitileCountDown(false);
                        setTipText("");

                    } else {                                                                        // 别的买家
                        mIsOther = true;
                        setShowTime(true);
                        setShowOpera(false);
                        setShowLine(false);
                        setShowPriceLayout(true);
                        setShowTip(true);
                        setSelectAddr(false);
                        setTitileCountDown(false);
                        setTipText("此车辆已被别的买家实时成交");
                    }
    }

    @Override
    public void initView() {
        super.initView();
        // Recolours the title's content text after the base initView has run, using the
        // success-time colour from CompleteUtil.
        getStatusTitleView().getContentTextView().setTextColor(CompleteUtil.getSuccessTimeColor(getContext()));
    }

    @Override
    protected String getStatusTitle() {
        return CompleteUtil.getNowSuccessTitle();
    }

    @Override
    protected String getStatusTitleTime() {
        return CompleteUtil.getSuccessTime(getAuctionInfo());
    }

    @Override
    protected int getOperaLayoutId() {
        // Returns no operation layout, which matches setShowOpera(false) in every branch of
        // beforeInitView.
        return 0;
    }

    @Override
    protected void initOperaLayout(ViewGroup parent) {

    }


    @Override
    protected void initPriceTitles(PriceLayout priceView) {
        // Seller staff adds no lines. The else covers everyone else: when mIsOther is false it
        // adds the six-line breakdown, and for other buyers it adds two lines only when the viewer
        // is a buyer boss.
        if (isInitSeller() && isInitBoss()) {                                                                                                     // 是自己
            priceView.addLine("成交总价" , StyleFactory.priceTotal);
        } else if (isInitSeller() && isInitStaff()) {                                                                                             // 员工

        } else {
            if (!mIsOther) {
                priceView.addLine("成交总价" , StyleFactory.priceTotal);
                priceView.addLine("运送地点" , StyleFactory.priceHighLight);
                priceView.addLine("成交价" , StyleFactory.priceHighLight);
                priceView.addLine("提档费" , StyleFactory.priceNormal);
                priceView.addLine("入户费" , StyleFactory.priceNormal);
                priceView.addLine("运输费" , StyleFactory.priceNormal);
            } else {                                                                                                              // 别人
                if (isInitBuyer() && isInitBoss()) {                                                                                                  // 是自己
                    priceView.addLine("我的报价" , StyleFactory.priceNormal);
                    priceView.addLine("成交价" , StyleFactory.priceNormal);
                }
            }
        }
    }

    @Override
    protected void fillPrice(PriceLayout priceView) {
        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();

        if (isInitSeller() && isInitBoss()) {                                                                                                            // 是自己
            // The seller's total shows getFloorPrice(), not the fee sum used on the buyer side.
            priceView.setValue("成交总价" , formatPriceDiv(auctionInfoData.getFloorPrice()));
        } else if (isInitSeller() && isInitStaff()) {                                                                                                    // 员工

        } else {
            if (!mIsOther) {
                // The buyer total is the sum of the four fees. For example, transaction 100000 +
                // mention 500 + entrance 1000 + transport 2000 = 103500 before formatting. The fee
                // lines use formatPriceDivAdd, while the total and 成交价 use formatPriceDiv.
                double total = auctionInfoData.getTransactionFee() + auctionInfoData.getMentionFee() + auctionInfoData.getEntranceFee() + auctionInfoData.getTransportFee();

                priceView.setValue("成交总价" , formatPriceDiv(total));
                priceView.setValue("运送地点" , auctionInfoData.getTransportPlace());
                priceView.setValue("成交价" , formatPriceDiv(auctionInfoData.getTransactionFee()));
                priceView.setValue("提档费" , formatPriceDivAdd(auctionInfoData.getMentionFee()));
                priceView.setValue("入户费" , formatPriceDivAdd(auctionInfoData.getEntranceFee()));
                priceView.setValue("运输费" , formatPriceDivAdd(auctionInfoData.getTransportFee()));
            } else {                                                                                                              // 别人
                // Repeats the condition from initPriceTitles, so setValue only targets the two
                // lines that were added for a non-max buyer boss.
                if (isInitBuyer() && isInitBoss()) {                                                                                                  // 是自己
                    priceView.setValue("我的报价" , formatPriceDiv(auctionInfoData.getMineQuotedPrice()));
                    priceView.setValue("成交价" , formatPriceDiv(auctionInfoData.getTransactionFee()));
                }
            }
        }
    }

    @Override
    protected String getAddrKey() {
        // A null address key goes with setSelectAddr(false) in every branch.
        return null;
    }
}
