/*
 * Base for the per-status views shown by the detail screen. onCreateView inflates the subclass
 * layout and keeps it as the root for every child lookup, so it must run before getCustomView,
 * getChildView or setOnclickListener return anything useful. Around that it offers shared pieces:
 * remaining auction time from server time, a status-changed event, callback listeners, and
 * countdown and price formatting.
 */
package com.valrorio.app.module.mine.carsubhelper.status.base;

import android.view.View;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.carsubhelper.CarDetailAbsHelper;
import com.valrorio.app.module.mine.presenter.ServerTimeHelper;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.event.DataEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：部分车辆拍卖数据的执行
 * <p/>
 */
public abstract class CarStatusAbsHelper extends CarDetailAbsHelper {


    public CarStatusAbsHelper(MineCarDetailFragment detailFragment) {
        super(detailFragment);
    }

    /**
     * The host attaches the returned view itself. mCustomView stays null until this runs, so child
     * lookups depend on it being called first.
     */
    public View onCreateView() {
        mCustomView = View.inflate(getContext(), getLayoutId(), null);
        return mCustomView;
    }

    /**
     * 当界面注销的时候调用， 子类可考虑是否重写
     */
    public void onDestory() {
    }

    protected View getCustomView() {
        return mCustomView;
    }

    protected MResCarAuctionInfoData getAuctionInfo() {
        return mDetailsData != null ? mDetailsData.getAuctionInfo() : null;
    }

    /**
     * ServerTimeHelper computes the remaining time from the data's timestamp and the auction's
     * surplus time. Without auction info the result is 0.
     */
    protected long getRestMills() {
        long mills = 0;
        if (mDetailsData != null && mDetailsData.getAuctionInfo() != null) {
            long restMills = mDetailsData.getAuctionInfo().getSurplusTime();
            mills = ServerTimeHelper.getInstace().getRestTime(mDetailsData.getTimeStamp(), restMills);
        }
        return mills;
    }

    protected long getRestSecond() {
        long mills = getRestMills();
        // Integer division truncates, so 59999 ms gives 59 s.
        long second = mills / 1000;
        return second;
    }

    /**
     * A bare event with no payload is posted; subscribers decide what to reload.
     */
    protected void postStateChangedEvent() {
        EventBus.getDefault().post(new DataEvent.OnAuctionStatusChangedEvent());
    }

    protected abstract int getLayoutId();

    protected View getChildView(int viewId) {
        return ViewUtil.getHolderView(getCustomView(), viewId);
    }

    /**
     * The detail fragment is finished only on success; a failed call leaves the screen open.
     */
    protected ListenerAdapter<Void> createFinishListener() {

        return ListenerAdapter.createObjectListener(Void.class, new UsualDataBackListener<Void>(getUsualFragment()) {
            @Override
            protected void onComplete(boolean isSuccess, Void data) {
                if (isSuccess && mDetailFragment != null) {
                    mDetailFragment.finish();
                }
            }
        });
    }

    /**
     * Used for calls whose outcome needs no handling on this screen.
     */
    protected ListenerAdapter<Void> createNullListener() {
        return ListenerAdapter.createObjectListener(Void.class, new UsualDataBackListener<Void>(getUsualFragment()) {
            @Override
            protected void onComplete(boolean isSuccess, Void data) {

            }
        });
    }

    protected void setOnclickListener(int viewId, View.OnClickListener l) {
        getChildView(viewId).setOnClickListener(l);
    }

    /**
     * Each part is clamped at zero separately. For example, 3725 gives 1小时2分5秒. A value of -30
     * splits into 0, 0 and -30, and that -30 is clamped to 0.
     */
    protected String formatTime(long second) {
        long[] time = getCountDownTimeArray(second);
        long hours = time[0];
        long minutes = time[1];
        long seconds = time[2];
        hours = Math.max(hours, 0);
        minutes = Math.max(minutes, 0);
        seconds = Math.max(seconds, 0);
        return String.format("%s小时%s分%s秒", hours, minutes, seconds);
    }

    /**
     * Example with 3725: hours = 1, minutes = (3725 - 3600) / 60 = 2, seconds = 3725 % 60 = 5.
     */
    protected long[] getCountDownTimeArray(long second) {
        long hours = second / 3600;
        long minutes = (second - hours * 3600) / 60;
        long seconds = second % 60;
        return new long[]{hours, minutes, seconds};
    }

    /**
     * The price is divided by 10000 and shown with two decimals and the 万 unit, so 123456 becomes
     * 12.35万. The default locale can change the decimal separator.
     */
    protected String formatPriceDiv(double price) {
        return String.format(Locale.getDefault(), "%.2f万", price / 10000);
    }

    protected String formatPriceDivAdd(double addPrice) {
        return String.format(Locale.getDefault(), "+%.2f万", addPrice / 10000);
    }

    protected String formatPriceDivLess(double lessPrice) {
        return String.format(Locale.getDefault(), "-%.2f万", lessPrice / 10000);
    }

    protected String formatPriceDivNoUnit(double price) {
        return String.format(Locale.getDefault(), "%.2f", price / 10000);
    }

    /**
     * Unlike the methods above, the raw price is not divided by 10000.
     */
    protected String formatPriceNoUnit(double price) {
        return String.format(Locale.getDefault(), "%.2f", price);
    }

    /**
     * 单个view初始化
     */
    @Override
    public abstract void initView();

    private View mCustomView;
}
