/*
 * Drives the car detail screen while a bid is being raised. beforeInitView picks which sections
 * show, initOperaLayout shows the raise controls and confirm button only when isInitBoss() holds,
 * and setEvent wires them. reloadUI resets the countdown, minimum and default raise from the
 * auction info, then refreshes the base view and the max price row. The price-change listener
 * calls reloadUI again with mIsInPriceListener set, so those resets are skipped during an edit.
 * Confirming checks the edited bid against the quoted price and sends a raise request, posting a
 * state-change event on success.
 */
package com.valrorio.app.module.mine.carsubhelper.status.base;

import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.view.Opera999DownLayout;
import com.valrorio.app.module.mine.view.OperaAddPriceLayout;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.module.mine.view.StyleFactory;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.request.Request;
import com.rallanex.app.auction.R;

/** 正在加价 */
public class CsBaseAddingPriceHelper extends CarStatusAbsShowHelper {

    /** 是否在监听价格的变更【防死循环】*/
    private boolean mIsInPriceListener;

    public CsBaseAddingPriceHelper(MineCarDetailFragment fragment, int childRole) {
        super(fragment, childRole);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void beforeInitView() {
        // The price layout shows only for boss or platform roles and address selection only for
        // boss; the tip stays hidden with empty text.
        setShowTime(true);
        setShowOpera(true); // 全部显示
        setShowLine(true);
        setShowPriceLayout(isInitBoss() || isInitPlatform());
        setShowTip(false);
        setSelectAddr(isInitBoss());

        setTitileCountDown(false);

        setTipText("");
    }

    @Override
    public void setEvent() {
        super.setEvent();
        // 交互数据更新
        if(isInitBoss()){
            // 监听加价变更
            OperaAddPriceLayout addPriceLayout = (OperaAddPriceLayout) getOperaChildView(R.id.mine_car_detail_opera_add_layout);
            // Each edit in the raise layout triggers a full reloadUI, and the flag set around it
            // makes reloadUI skip the minimum and default resets that would otherwise put the
            // value the user just edited back to quoted price plus step.
            addPriceLayout.setTryPriceListener(new OperaAddPriceLayout.OnPriceChangeListener() {
                @Override
                public void onPriceChange(double oldPrice, double newPrice) {
                    mIsInPriceListener = true;
                    reloadUI();
                    mIsInPriceListener = false;
                }
            });

            // 确认加价
            getOperaChildView(R.id.mine_car_detail_adding_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
                    // A bid equal to the current highest quote is rejected as well, e.g. quoted
                    // 10000 and edited 10000 shows the toast; with no auction info the else branch
                    // runs and requestAddPrice then sends nothing.
                    if (auctionInfoData != null && (getEditPrice() <= auctionInfoData.getQuotedPrice())) {
                        ViewUtil.showShortToast(getContext(), "您的报价需要大于最高报价！");
                    } else {
                        requestAddPrice(getEditPrice());
                    }
                }
            });
        }
    }

    @Override
    public void onDestory() {
        // The 999 countdown view is stopped after the base cleanup, found through
        // getCountDownLayout inside the operation parent layout.
        super.onDestory();

        // 删除999倒计时
        getCountDownLayout().stop();
    }

    @Override
    protected void reloadUI() {
        if(isViewVaild()){
            // 非数据监听，手动更新状态
            if(!mIsInPriceListener && isAllDataVaild()){

                MResCarAuctionInfoData auctionInfoData = getAuctionInfo();

                // 重置倒计时
                getCountDownLayout().setRestTime(getRestMills());

                // 最低值重置
                OperaAddPriceLayout addPriceLayout = (OperaAddPriceLayout) getOperaChildView(R.id.mine_car_detail_opera_add_layout);
                addPriceLayout.setMinPrice(auctionInfoData.getQuotedPrice());

                // 当前价格的默认加价
                addPriceLayout.setPrice(auctionInfoData.getQuotedPrice() +  getStepPrice());
            }

            // The base refresh runs for both manual calls and listener calls, so an edit still
            // redraws the base view.
            super.reloadUI();

            // 动态修改加价标题部分的tips
            ((OperaAddPriceLayout) getOperaChildView(R.id.mine_car_detail_opera_add_layout)).setDeltaTitle("加价金额:");
            // The max price row is visible only to boss roles and shows getOldTotal, so it follows
            // each edit through the listener-driven reload.
            ViewUtil.setViewVisible(getCustomView(), R.id.mine_car_detail_opera_max_price_layout, isInitBoss());
            if(isInitBoss()) {
                double maxPrice = getOldTotal();
                ViewUtil.setText(getCustomView(), R.id.mine_car_detail_opera_max_price_text, formatPriceDiv(maxPrice));
            }
        }
    }

    @Override
    protected String getStatusTitle() {
        return "正在加价";
    }

    @Override
    protected String getStatusTitleTime() {
        return null;
    }

    @Override
    protected int getOperaLayoutId() {
        return R.layout.mine_car_detail_status_opera_buyer_adding_price;
    }

    @Override
    protected void initOperaLayout(ViewGroup customLayout) {
        // 动态加价只对买家角色
        setViewVisible(customLayout, R.id.mine_car_detail_opera_add_layout, isInitBoss());
        // The delta is set once from the step price when the layout is built; later reloads change
        // only the minimum and current price.
        setViewVisible(customLayout, R.id.mine_car_detail_adding_sure, isInitBoss());
        if(isInitBoss()){
            // 数据初始化绘制
            OperaAddPriceLayout addPriceLayout = (OperaAddPriceLayout) getOperaChildView(R.id.mine_car_detail_opera_add_layout);
            addPriceLayout.setDelta(getStepPrice());
            addPriceLayout.setErrTip("您的报价需要大于最高报价！");
        }
    }

    private double getStepPrice(){
        // Falls back to the app-wide configured delta when no auction info is loaded yet.
        return getAuctionInfo() != null ? getAuctionInfo().getStepPrice() : AppConfig.getInstace().getDeltaPrice();
    }

    @Override
    protected void initPriceTitles(PriceLayout priceView) {
        // 基本信息
        if(isInitBoss()){
            // Boss roles get their own total and an extra my-quote row, other roles a plain total;
            // these row keys must match the ones fillPrice and getAddrKey use.
            priceView.addLine("我的总价", StyleFactory.priceTotal);
        }else{
            priceView.addLine("总价", StyleFactory.priceTotal);
        }
        priceView.addLine("运送地点", StyleFactory.priceHighLight);

        // 费用信息
        if(isInitBoss()){
            priceView.addLine("我的报价", StyleFactory.priceHighLight);
        }
        priceView.addLine("提档费", StyleFactory.priceNormal);
        priceView.addLine("入户费", StyleFactory.priceNormal);
        priceView.addLine("运输费", StyleFactory.priceNormal);
    }

    @Override
    protected void fillPrice(PriceLayout priceView) {
        MResCarAuctionInfoData auctionInfoData = mDetailsData.getAuctionInfo();

        // 运送地点
        String addr = isInitBoss() ? auctionInfoData.getTransportPlace() + " >" : auctionInfoData.getTransportPlace();

        // 基本信息
        if(isInitBoss()){
            // Boss totals use my quoted price; other roles use getOldTotal, which for them takes
            // the larger of my quote and the current quoted price.
            double totalPrice = getMyTotal();
            priceView.setValue("我的总价", formatPriceDiv(totalPrice));
        }else{
            double totalPrice = getOldTotal();
            priceView.setValue("总价", formatPriceDiv(totalPrice));
        }
        priceView.setValue("运送地点", addr);

        // 拍卖信息
        priceView.setValue("我的报价", formatPriceDiv(auctionInfoData.getMineQuotedPrice()));  // 加价时不予修改（我的报价）
        priceView.setValue("提档费", formatPriceDivAdd(auctionInfoData.getMentionFee()));
        priceView.setValue("入户费", formatPriceDivAdd(auctionInfoData.getEntranceFee()));
        priceView.setValue("运输费", formatPriceDivAdd(auctionInfoData.getTransportFee()));
    }

    @Override
    protected String getAddrKey() {
        return isInitBoss() ? "运送地点" : null; // 仅买家可点击运送地点
    }

    /**
     * Sums my quoted price and the three fees, or 0 with no auction info; e.g. 10000 plus fees of
     * 100, 100 and 100 gives 10300.
     */
    private double getMyTotal(){
        MResCarAuctionInfoData auctionInfoData = mDetailsData.getAuctionInfo();
        if(auctionInfoData == null){
            return 0;
        }
        return auctionInfoData.getMineQuotedPrice()
                + auctionInfoData.getMentionFee()
                + auctionInfoData.getEntranceFee()
                + auctionInfoData.getTransportFee();
    }

    private double getOldTotal(){
        MResCarAuctionInfoData auctionInfoData = mDetailsData.getAuctionInfo();
        if(auctionInfoData == null){
            return 0;
        }

        // The larger of my quoted price and the edited bid (the current quoted price for non-boss
        // roles) is used, so the total follows the bid while it is being raised. Example: 10000
        // and 10500 plus fees of 300 gives 10800.
        return Math.max(auctionInfoData.getMineQuotedPrice(), isInitBoss() ? getEditPrice() : auctionInfoData.getQuotedPrice())
                + auctionInfoData.getMentionFee()
                + auctionInfoData.getEntranceFee()
                + auctionInfoData.getTransportFee();
    }

    private double getEditPrice(){
        OperaAddPriceLayout addPriceLayout = (OperaAddPriceLayout) getOperaChildView(R.id.mine_car_detail_opera_add_layout);
        // Returns 0 when the lookup yields null, so the confirm check and getOldTotal then work
        // with 0 as the edited bid.
        return addPriceLayout != null ? addPriceLayout.getShowPrice() : 0;
    }

    private Opera999DownLayout getCountDownLayout(){
        return (Opera999DownLayout) ViewUtil.getHolderView(getOperaParentLayout(), R.id.mine_car_detail_opera_rest_time_layout);
    }

    // 加价请求
    private void requestAddPrice(double price){
        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
        if (auctionInfoData != null) {
            // Ids are turned into strings by concatenation, and the price is read again from the
            // layout, so 10200 is sent as "10200.0".
            String screenId = auctionInfoData.getScreenId() + "";
            String auctionCarId = auctionInfoData.getAuctionCarId() + "";
            String priceStr = getEditPrice() + "";

            // The loading indicator is suppressed; on success a toast shows and
            // postStateChangedEvent is raised, while a failed result shows nothing here.
            Request.getAuctionAddPrice(screenId, auctionCarId, priceStr,
                    ListenerAdapter.createObjectListener(Void.class,
                            new UsualDataBackListener<Void>(getUsualFragment()){
                                @Override
                                protected void onComplete(boolean result, Void data) {
                                    if (result) {
                                        ViewUtil.showShortToast(getContext(), "加价完成！");
                                        postStateChangedEvent();
                                    }
                                }
                            }.notShowLoading()));
        }
    }
}
