/*
 * Drives the auction car detail screen. It holds the detail of the shown car, folds three kinds of
 * push notice and several detail requests into it, and hands the result to the fragment. Every
 * update goes through setDetailData, which drops data for another car or with an older timestamp,
 * syncs server time and re-arms the countdown check. A timer polls every 100 ms. Once per armed
 * countdown it asks for the next car, a matching check or a fresh detail, chosen by mode and
 * status. Delay helpers pace UI refresh, detail requests, voice and vibration. The timer starts in
 * the constructor and runs until onDestory.
 */
package com.valrorio.app.module.mine.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.status.base.RoleTypeHelper;
import com.valrorio.app.module.mine.model.SettingModel;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionAddPriceNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionMatchingNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionStartEndNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarDetailsData;
import com.valrorio.app.util.DelayRunHelper;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.UiEvent;
import com.valrorio.app.util.request.Request;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:  巡拍详情的Presenter
 */
public class CarDetailPresenter {

    private MineCarDetailFragment mDetailFragment;
    private boolean               mForAddingPrice = true;//为加价（巡拍轮播）还是为相应PUSH（单车轮播）请求
    private long                  mScreenCarId;//正显示的车的ID
    private MResCarDetailsData    mDetailsData;//正显示的车的详情信息
    private long                  mReceiveMills;//mDetailsData对应的收到时间
    private boolean               mIsCountDownTriggerd; //保证同一次倒计时完成时，逻辑只触发一次。

    private DelayRunHelper mRefresUiRunHelper             = new DelayRunHelper();//刷新界面延时执行器
    private DelayRunHelper mRequestDetailDelayRunHelper   = new DelayRunHelper();//发detail延时执行器
    private DelayRunHelper mVoiceDelayRunHelper           = new DelayRunHelper();//语音延时执行器
    private DelayRunHelper mVibrateDelayRunHelper         = new DelayRunHelper();//振动延时执行器
    /**
     * Keyed by getCarId(), not the auction car id; setDetailData keeps the highest timestamp per
     * key and rejects anything lower.
     */
    private Map<Long,Long> mCarMaxTimeMap                 = Maps.newHashMap();//该界面收到的所有车详情推送的timeStamp

    /**
     * With a Long.MAX_VALUE duration onFinish is in practice never reached, so onTick serves as a
     * poll every 100 ms for the countdown end.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 100) {
        @Override
        public void onTick(long l) {
            // The flag stops later ticks from firing again while the countdown stays over;
            // setDetailData clears it, so each new detail can fire once more.
            if(!mIsCountDownTriggerd && isCountDownOver()) {
                mIsCountDownTriggerd = true;
                onCountDownOver();
            }
        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * Building the presenter starts the timer at once, so each instance needs a matching onDestory
     * call to stop it.
     */
    public CarDetailPresenter(MineCarDetailFragment detailView) {
        mDetailFragment = detailView;
        init();
    }

    /**
     * Intervals in ms: UI refresh 200, detail request 1000, voice and vibration 1500 each.
     */
    private void init() {
        mCountDownTimer.start();
        mRefresUiRunHelper.setInterval(200);
        mRequestDetailDelayRunHelper.setInterval(1000);
        mVoiceDelayRunHelper.setInterval(1500);
        mVibrateDelayRunHelper.setInterval(1500);
    }

    private MineCarDetailFragment getView() {
        return mDetailFragment;
    }


    private Context getContext() {
        return getView().getContext();
    }


    public void setScreenCarId(long screenCarId) {
        mScreenCarId = screenCarId;
    }

    public long getScreenCarId() {
        return mScreenCarId;
    }

    public void setForAddingPrice(boolean forAddingPrice) {mForAddingPrice = forAddingPrice;}

    /**
     * Only the timer is cancelled here; work already handed to the delay helpers is not touched.
     */
    public void onDestory() {
        mCountDownTimer.cancel();
    }


    /******************************* 加价PUSH *******************************/
    /**
     * 接收到加价PSUH，需要判断是否是正显示的车的推送。
     * 将push中车辆最新的信息与正显示的车的信息做对比，作出不同的响应
     * @param noticeData
     */
    public void onReceiveAddingPriceMsg(MPResAuctionAddPriceNoticeData noticeData) {
        // With no shown detail there is nothing to compare against, so the notice is dropped.
        if(mDetailsData == null || mDetailsData.getAuctionInfo() == null || noticeData == null) {
            return;
        }
        MResCarAuctionInfoData currAuctionData = mDetailsData.getAuctionInfo();
        // Notices for any auction car other than the shown one are ignored.
        if(currAuctionData.getAuctionCarId() != noticeData.getAuctionCarId()) {
            return;
        }

        // 判断时间
        if(noticeData.getTimeStamp() > mDetailsData.getTimeStamp()) {
            // Only notices strictly newer than the shown detail reach here; equal timestamps are
            // ignored.
            boolean quitGallery = false;
            // Status 1 keeps the car on screen and refreshes it. Statuses 2, 3 and 4 each show
            // their own toast, move to the screen's next car and then leave the gallery. Any other
            // status does nothing.
            switch (noticeData.getStatus()) {
                case 1:
                    // The local price is synced only when the push raises it; the detail request
                    // below is sent either way.
                    if(currAuctionData.getQuotedPrice() < noticeData.getCurrentPrice()) {
                        handlePushPriceChanged(noticeData);
                    }
                    handlePushStatusChanged();
                    break;
                case 2:
                    ViewUtil.showShortToast(getContext(), "上一辆车已进入撮合！");
                    requestNextCar();
                    quitGallery = true;
                    break;
                case 3:
                    ViewUtil.showShortToast(getContext(), "上一辆车已交易成功！");
                    requestNextCar();
                    quitGallery = true;
                    break;
                case 4:
                    ViewUtil.showShortToast(getContext(), "上一辆车已流拍！");
                    requestNextCar();
                    quitGallery = true;
                    break;
                default:
                    break;
            }
            // The quit event is posted after requestNextCar has only sent its request, so it goes
            // out before that request answers.
            if(quitGallery) {
                EventBus.getDefault().post(new UiEvent.QuitGalleryEvent());
            }
        }
    }


    /******************************* 撮合结束PUSH *******************************/
    public void onReceiveMatchingMsg(MPResAuctionMatchingNoticeData noticeData) {
        // In gallery (adding-price) mode matching notices are ignored; the countdown and
        // adding-price notices drive that mode.
        if(mDetailsData == null || mDetailsData.getAuctionInfo() == null || noticeData == null
                || mForAddingPrice
                ) {
            return;
        }
        MResCarAuctionInfoData currAuctionData = mDetailsData.getAuctionInfo();
        if(currAuctionData.getAuctionCarId() != noticeData.getAuctionCarId()) {
            return;
        }
        if(noticeData.getTimeStamp() > mDetailsData.getTimeStamp()) {
            // Status 1 refreshes the shown car; 2 and 3 show a toast and close the page; other
            // values do nothing.
            switch (noticeData.getStatus()) {
                case 1:// 等待交易信息，则刷新界面，等待结果
                    requestDetailData(getScreenCarId());
                    break;
                case 2:  // 成功
                    String toastTipSuccess = "";
                    // Ids are compared as strings with the login user id. The buyer check runs
                    // first, so a user who is both buyer and seller gets the buyer text.
                    if (String.valueOf(noticeData.getBuyerId()).equals(LoginModel.getInstance().getLoginUserId())) {
                        toastTipSuccess = "此车辆已被您购买，请在买车记录中查看！";
                    } else if (String.valueOf(noticeData.getSellerId()).equals(LoginModel.getInstance().getLoginUserId())) {
                        toastTipSuccess = "此车辆已成功卖出，请在卖车记录中查看！";
                    } else{
                        toastTipSuccess = "此车辆已交易成功！";
                    }
                    ViewUtil.showShortToast(getContext(), toastTipSuccess);
                    // The page closes right after the toast, so no further notices are handled for
                    // this car.
                    getView().finish();
                    break;
                case 3:  // 流拍
                    String toastTipFlow = "";
                    // Same buyer-then-seller order as the success case, with unsold texts.
                    if (String.valueOf(noticeData.getBuyerId()).equals(LoginModel.getInstance().getLoginUserId())) {
                        toastTipFlow = "此车辆已流拍，请在买车记录中查看！";
                    } else if (String.valueOf(noticeData.getSellerId()).equals(LoginModel.getInstance().getLoginUserId())) {
                        toastTipFlow = "此车辆已流拍，请在卖车记录中查看！";
                    } else {
                        toastTipFlow = "此车辆已流拍！";
                    }
                    ViewUtil.showShortToast(getContext(), toastTipFlow);
                    getView().finish();
                    break;
            }
        }
    }


    /******************************* 开始结束PUSH *******************************/
    public void onReceiveStartEndMsg(MPResAuctionStartEndNoticeData noticeData) {
        // Same guards as the other notice handlers: a shown detail, the same auction car and a
        // strictly newer timestamp.
        if (mDetailsData == null || mDetailsData.getAuctionInfo() == null || noticeData == null) {
            return;
        }
        MResCarAuctionInfoData currAuctionData = mDetailsData.getAuctionInfo();
        if (currAuctionData.getAuctionCarId() != noticeData.getAuctionCarId()) {
            return;
        }
        if (noticeData.getTimeStamp() > mDetailsData.getTimeStamp()) {
            // Only status 1 acts; it refetches the car through the delayed detail request.
            switch (noticeData.getStatus()) {
                case 1:  // 开始竞价
                    // 如果是开拍，则刷新界面，进入下一个状态
                    requestDetailData(noticeData.getAuctionCarId());
                    break;
            }
        }
    }




    /******************************* 共有
     * 逻辑 *******************************/
    /**
     * 为View设置界面要展示的数据
     * @param data
     */
    private void setDetailData(final MResCarDetailsData data, final long receiveMills) {
        // Data for an auction car other than mScreenCarId is dropped. Callers that switch cars
        // must set the id first.
        if(data != null && data.getAuctionInfo() != null &&
                data.getAuctionInfo().getAuctionCarId() != mScreenCarId) {
            return;
        }
        // PUSH和DETAIL引起的刷新，需要屏蔽老的乱序的数据
        if(data != null && mCarMaxTimeMap != null) {
            // Out-of-order check. Example: the map holds 1000 for this car; data with timestamp
            // 999 is dropped, while 1000 or 1001 is accepted and stored.
            Long maxTime = mCarMaxTimeMap.get(data.getCarId());
            if(maxTime == null || data.getTimeStamp() >= maxTime) {
                mCarMaxTimeMap.put(data.getCarId(), data.getTimeStamp());
            } else {
                return;
            }
        }
        // Null data skips the time sync and keeps the old detail, yet still schedules a view
        // refresh with null and re-arms the countdown.
        if(data != null) {
            // The server timestamp is paired with the local receive time so ServerTimeHelper can
            // work out remaining time later.
            ServerTimeHelper.getInstace().setServerTime(data.getTimeStamp(), receiveMills);
            mDetailsData = data;
            mReceiveMills = receiveMills;
        }
        // 多个数据同时到达，做延时轮播渲染
        mRefresUiRunHelper.tryRun(new Runnable() {
            @Override
            public void run() {
                // The runnable captures this call's data and receive time. What it renders is the
                // data of the call whose runnable actually runs, not always the newest
                // mDetailsData.
                getView().setDetailData(data, receiveMills);
            }
        });
        // Re-arms the once-only countdown trigger for the new detail.
        mIsCountDownTriggerd = false;
    }


    /**
     * 监听是否倒计时结束
     * @return
     */
    private boolean isCountDownOver() {
        boolean flag = false;
        if(mDetailsData != null && mDetailsData.getAuctionInfo() != null) {
            // The remaining time in the data is turned into a live value by ServerTimeHelper,
            // using the detail's server timestamp.
            long restMillsInData = mDetailsData.getAuctionInfo().getSurplusTime();
            long restMills = ServerTimeHelper.getInstace().getRestTime(mDetailsData.getTimeStamp(), restMillsInData);
            // Over only when the data still had time left and none is left now. A detail that
            // already shows 0 ms never fires, so a finished car does not loop into requests.
            if (restMillsInData > 0 && restMills <= 0) {
                flag = true;
            }
        }
        return flag;
    }


    /**
     * 倒计时结束，选择刷新方式
     */
    private void onCountDownOver() {
        // Read once before branching; it is 0 when there is no detail, which falls through to the
        // detail request.
        int currAuctionStatus = getCurrAuctionStatus();
        // In gallery mode the end of the countdown always moves to the next car, whatever the
        // status.
        if(mForAddingPrice) {
            requestNextCar();       // 请求当前轮播的下一辆
        } else if (currAuctionStatus == 2) { // 在前端，如果进入撮合状态，则去请求撮合
            requestForMatching(getScreenCarId());
        } else {
            requestDetailData(getScreenCarId());
        }
    }


    /**
     * 全局PUSH来时，会来推车的详情信息
     * 如果状态变了，则引起下拉刷新
     */
    private void handlePushStatusChanged() {
        // 请求最新详情
        requestDetailData(getScreenCarId());
    }


    /**
     * 全局PUSH来时，会来推车的详情信息，自动刷新页面
     * 如果单一价格变了，则同步页面的倒计时
     */
    private void handlePushPriceChanged(MPResAuctionAddPriceNoticeData noticeData) {
        // Needed because the shown detail is changed in place below.
        if(noticeData == null || mDetailsData == null || mDetailsData.getAuctionInfo() == null) {
            return;
        }
        MResCarAuctionInfoData currAuctionData = mDetailsData.getAuctionInfo();
        // The shown detail object itself gets the new price, so the next render and any later
        // resubmission carry it.
        currAuctionData.setQuotedPrice(noticeData.getCurrentPrice());
        // The same detail is resubmitted with its old receive time. It passes the timestamp check
        // because the map holds this same timestamp and equal values are accepted; this also
        // re-arms the countdown.
        setDetailData(mDetailsData, mReceiveMills);//UI刷新

        // No toast when the bidder is the logged-in user; the non-repeating toast variant is used
        // for bursts of bids.
        if(!String.valueOf(noticeData.getBuyerId()).equals(ApplicationData.getInstance().getLoginUserId())) {
            ViewUtil.showShortToastNotRepeat(getContext(), "有人加价！");
        }
        // Voice and vibration each go through their own 1500 ms helper, not the UI one.
        startVioce();
        startVibrate();
    }

    /**
     * 获取当前正显示的车的状态
     * @return
     */
    private int getCurrAuctionStatus() {
        // Returns 0 when no detail or auction info is held.
        return mDetailsData != null && mDetailsData.getAuctionInfo() != null ?
                mDetailsData.getAuctionInfo().getAuctionStatus() : 0;
    }


    private void startVioce() {
        mVoiceDelayRunHelper.tryRun(new Runnable() {
            @Override
            public void run() {
                // The voice setting is read when the runnable runs, not when it is scheduled, so a
                // change in between takes effect.
                if (SettingModel.getInstace().isVoice()) {
                    mDetailFragment.startVioce();
                }
            }
        });
    }


    private void startVibrate() {
        mVibrateDelayRunHelper.tryRun(new Runnable() {
            @Override
            public void run() {
                // Same as voice: the vibrate setting is checked at run time.
                if (SettingModel.getInstace().isVibrate()) {
                    mDetailFragment.startVibrate();
                }
            }
        });
    }


    /******************************* 请求网络 *******************************/

    /**
     * 延时请求指定车辆的最新详情，并刷新界面
     */
    public void requestDetailData(final long carId) {
        // Goes through the 1000 ms helper, so several triggers close together (push, countdown,
        // start notice) are paced rather than each sent at once.
        mRequestDetailDelayRunHelper.tryRun(new Runnable() {
            @Override
            public void run() {
                Request.getCarCarDetail(
                        String.valueOf(carId),
                        ListenerAdapter.createObjectListener(MResCarDetailsData.class,
                                new
                                        UsualDataBackListener<MResCarDetailsData>(getView()) {
                                            @Override
                                            protected void onComplete(boolean isSuccess, MResCarDetailsData data) {
                                                // Called on success and failure alike, so a
                                                // pull-down refresh indicator always stops.
                                                getView().onRefreshComplete();
                                                if (isSuccess) {
                                                    // The local time at the response pairs with the
                                                    // detail's server timestamp for the time sync.
                                                    setDetailData(data, System.currentTimeMillis());
                                                }
                                            }
                                        }.notShowLoading())
                );
            }
        });
    }


    /**
     * 请求下一辆车
     */
    private void requestNextCar() {
        // The screen id comes from the shown detail, so without it there is no screen to ask.
        if(mDetailsData == null || mDetailsData.getAuctionInfo() == null) {
            return;
        }

        // Both ids are captured before any request, so later changes to the presenter do not
        // change what the nested calls send.
        final String screenId = "" + mDetailsData.getAuctionInfo().getScreenId();
        final String screenCarId = "" + mScreenCarId;
        // The first call refetches the car now shown, only to learn its final status; it is not
        // rendered.
        Request.getCarCarDetail(
                screenCarId,
                ListenerAdapter.createObjectListener(MResCarDetailsData.class,
                        new
                                UsualDataBackListener<MResCarDetailsData>(getView()) {
                                    @Override
                                    protected void onComplete(boolean isSuccess, MResCarDetailsData data) {
                                        if (isSuccess && data != null && data.getAuctionInfo() != null) {
                                            // Final status of the outgoing car, kept for the toast
                                            // after the second response.
                                            final int oldCarStatus = data.getAuctionInfo().getAuctionStatus();
                                            // The second call asks for the screen's current car,
                                            // which becomes the shown one.
                                            Request.getCarCurrentAuctionCarDetails(
                                                    screenId,
                                                    ListenerAdapter.createObjectListener(MResCarDetailsData.class,
                                                            new
                                                                    UsualDataBackListener<MResCarDetailsData>(getView()) {
                                                                        @Override
                                                                        protected void onComplete(boolean isSuccess, MResCarDetailsData data) {
                                                                            if (isSuccess) {
                                                                                if (data != null) {
                                                                                    // Statuses 6, 2 and 4 have texts. Any other status
                                                                                    // gives null, and isEmpty then suppresses the toast.
                                                                                    SparseArray<String> tipMap = new SparseArray<String>();
                                                                                    tipMap.put(6, "上一辆车已流拍");
                                                                                    tipMap.put(2, "上一辆车已进入撮合");
                                                                                    tipMap.put(4, "上一辆车已交易成功");
                                                                                    String tip = tipMap.get(oldCarStatus);
                                                                                    if(!TextUtils.isEmpty(tip)) {
                                                                                        ViewUtil.showShortToast(getContext(), tipMap.get(oldCarStatus));
                                                                                    }
                                                                                    if(data.getAuctionInfo() != null) {
                                                                                        // The screen car id is switched before setDetailData
                                                                                        // so its car-id filter accepts the new car rather
                                                                                        // than dropping it.
                                                                                        setScreenCarId(data.getAuctionInfo().getAuctionCarId());
                                                                                        setDetailData(data, System.currentTimeMillis());
                                                                                    }
                                                                                } else {
                                                                                    // A successful reply with no current car closes the
                                                                                    // page; a failed reply leaves it open.
                                                                                    getView().finish();
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                    )
                                            );
                                        }
                                    }
                                }
                )
        );
    }


    /**
     * 这个用作，DETAIL接口请求时，保护当前车辆在撮合状态中时的处理
     * 当拍卖状态变为撮合状态时，就单独请求一次拍卖详情
     * 如果真的进入到撮合结束，就提示出来，并关闭页面。
     */
    private void requestForMatching(long carId) {
        // Sent at once, not through the delay helper, and is not rendered on success; it only
        // decides whether to close the page.
        Request.getCarCarDetail(
                String.valueOf(carId),
                ListenerAdapter.createObjectListener(MResCarDetailsData.class,
                        new
                                UsualDataBackListener<MResCarDetailsData>(getView()) {
                                    @Override
                                    protected void onComplete(boolean isSuccess, MResCarDetailsData data) {
                                        getView().onRefreshComplete();
                                        if (isSuccess && data != null && data.getAuctionInfo() != null) {
                                            int auctionStatus = data.getAuctionInfo().getAuctionStatus();
                                            boolean isMatchingOver = false;
                                            // Statuses 4, 5 and 6 count as ended; any other status
                                            // leaves the page open and the flag stays set until
                                            // new detail arrives.
                                            if (auctionStatus == 4
                                                    ||  auctionStatus == 5
                                                    ||  auctionStatus == 6
                                                    ) {
                                                isMatchingOver = true;
                                            }
                                            if (isMatchingOver) {
                                                tipMatchingOver(data);
                                                getView().finish();
                                            }
                                        }
                                    }
                                }.notShowLoading()
                )
        );
    }


    /**
     * 当判断撮合结束时
     * 展示出在不同的身份下，当前的交易状态的提示
     */
    private void tipMatchingOver(MResCarDetailsData data) {
        // The role on this car decides which text is shown.
        int auctionRoleType = data.getAuctionInfo().getAuctionRoleType();
        RoleTypeHelper roleTypeHelper = RoleTypeHelper.create(auctionRoleType);
        boolean isPlatform = roleTypeHelper.isPlatform();
        boolean isMaxBuyer = roleTypeHelper.isMaxBuyer();
        boolean isSeller = roleTypeHelper.isSeller();

        int auctionStatus = data.getAuctionInfo().getAuctionStatus();
        // Statuses 4 and 5 count as a sale; anything else, which from requestForMatching can only
        // be 6, gets the unsold text.
        boolean isSuccess = Sets.newHashSet(4, 5)
                .contains(auctionStatus);

        String tip = "";
        // Checks run in the order platform, highest buyer, seller. With none of these the tip
        // stays empty and no toast shows, though the caller still closes the page.
        if (isPlatform) {
            if(isSuccess) {
                tip = "此车辆已交易成功！";
            } else {
                tip = "此车辆已流拍！";
            }
        } else if(isMaxBuyer) {
            if(isSuccess) {
                tip = "此车辆已被您购买，请在买车记录中查看！";
            } else {
                tip = "此车辆已流拍，请在买车记录中查看！";
            }
        } else if(isSeller) {
            if(isSuccess) {
                tip = "此车辆已成功卖出，请在卖车记录中查看！";
            } else {
                tip = "此车辆已流拍，请在卖车记录中查看！";
            }
        }
        if(!TextUtils.isEmpty(tip)) {
            ViewUtil.showShortToast(getContext(), tip);
        }
    }

}
