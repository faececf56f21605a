/*
 * Shows a car whose auction has not started: a tip asks the user to wait, and the operation area
 * holding the 999 countdown appears only in the last 999 seconds. initData starts a 100 ms timer
 * that polls isCountDownOver and calls reloadUI the first time it holds, guarded by
 * mIsCountDownTriggerd. onDestory cancels that timer and so relies on initData having created it.
 */
package com.valrorio.app.module.mine.carsubhelper.status.base;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.view.Opera999DownLayout;
import com.valrorio.app.module.mine.view.PriceLayout;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.util.ViewUtil;
import com.rallanex.app.auction.R;

/** 尚未开始竞拍 */
public class CsNoStartHelper extends CarStatusAbsShowHelper {

    /** 倒计时 */
    private CountDownTimer mCountDownTimer;
    /** 标志位，防止重复触发 */
    private boolean mIsCountDownTriggerd;

    public CsNoStartHelper(MineCarDetailFragment fragment, int childRole) {
        super(fragment, childRole);
    }

    @Override
    public void initData() {
        // 不间断倒计时
        // 当倒计时结束后，该场拍卖会开始，刷新整个界面
        // 定义倒计时最高上限为Long.MAX_VALUE
        mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 进行界面的刷新，当界面开启拍卖时，刷新界面
                if (!mIsCountDownTriggerd && isCountDownOver()) {
                    mIsCountDownTriggerd = true;
                    onCountDownOver();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        mCountDownTimer.cancel();
    }

    @Override
    protected void beforeInitView() {
        setShowTime(true);
        setShowOpera(true);
        setShowLine(false);
        setShowPriceLayout(false);
        setShowTip(true);
        setSelectAddr(false);
        setTitileCountDown(false);
        setTipText("还未到拍卖时间，请耐心等待！");
    }

    @Override
    protected void reloadUI() {
        // The base refresh runs first, then the operation area visibility and countdown are set on
        // top of it.
        super.reloadUI();

        if(isViewVaild()){
            boolean result = false;
            MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
            if (auctionInfoData != null) {
                // 秒数，取整
                long second = getRestSecond();
                // Whole seconds 0 to 999 inclusive show the operation area, e.g. 999 is shown and
                // 1000 hidden; with no auction info it stays hidden.
                if ((second >= 0 && second <= 999)) {
                    result = true;
                }else{
                    result = false;
                }
            }

            getOperaParentLayout().setVisibility(result ? View.VISIBLE : View.GONE);

            // 更新倒计时
            getCountDownLayout().setRestTime(getRestMills());
        }
    }

    /** 判断是否已进入999秒倒计时 */
    private boolean isCountDownOver() {
        boolean result = false;
        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
        if (auctionInfoData != null) {
            long mills = getRestMills();
            // 秒数，取整
            long second = mills / 1000;
            if ((mills > 0 && second <= 999) || (mills > 0 && second < 0)) {
                result = true;
            }
        }
        return result;
    }

    private void onCountDownOver(){
        // 刷新数据，重绘界面
        reloadUI();
    }

    @Override
    protected String getStatusTitle() {
        MResCarAuctionInfoData auctionInfoData = getAuctionInfo();
        // Falls back to an empty title when no auction info is loaded.
        return auctionInfoData != null ? auctionInfoData.getScreenName() : "";
    }

    @Override
    protected String getStatusTitleTime() {
        return null;
    }

    @Override
    protected int getOperaLayoutId() {
        return R.layout.mine_car_detail_status_opera_no_start;
    }

    @Override
    protected void initOperaLayout(ViewGroup customLayout) {

    }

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

    private Opera999DownLayout getCountDownLayout(){
        return (Opera999DownLayout) ViewUtil.getHolderView(getOperaParentLayout(), R.id.mine_car_detail_opera_rest_time_layout);
    }

}
