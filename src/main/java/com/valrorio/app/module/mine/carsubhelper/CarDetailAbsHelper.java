/*
 * Base class for the helpers that each fill one part of the car detail screen from a shared
 * MResCarDetailsData. The fragment passes data in through setInitDetailsData, which only stores
 * it, or through setDetailsData, which stores it and calls the subclass's reloadUI when the
 * fragment has a view. Subclasses implement initView, setEvent, initData and reloadUI, and read
 * the stored data and the fragment's views.
 */
package com.valrorio.app.module.mine.carsubhelper;

import android.content.Context;
import android.view.View;

import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarDetailsData;

public abstract class CarDetailAbsHelper {
    protected MineCarDetailFragment mDetailFragment;
    protected MResCarDetailsData mDetailsData;
    /**
     * Starts true so the first reloadUI sees a change. setDetailsData sets it to true only for a
     * newer receive time and clears it after reloading, so isDataChanged is meant to be read
     * inside reloadUI.
     */
    private boolean mIsDataChanged = true;
    protected long mReceiveTime;

    public CarDetailAbsHelper(MineCarDetailFragment fragmemt) {
        this.mDetailFragment = fragmemt;
    }

    // 数据更新必须调用setDetailsData方法
    public void setInitDetailsData(MResCarDetailsData mResCarDetailsData, long receiveTime) {
        this.mDetailsData = mResCarDetailsData;
        this.mReceiveTime = receiveTime;
    }

    public void setDetailsData(MResCarDetailsData mResCarDetailsData, long receiveTime) {
        // Example: a stored time of 100 and a new time of 120 sets the flag. A repeat call with
        // 120 leaves it false, so subclasses can skip costly work such as rebinding images.
        if (receiveTime > mReceiveTime) {
            mIsDataChanged = true;
        }
        this.mDetailsData = mResCarDetailsData;
        this.mReceiveTime = receiveTime;
        if (getRootView() != null) {
            reloadUI();
        }
        mIsDataChanged = false;
    }

    public long getAuctionCarId() {
        if (mDetailsData != null && mDetailsData.getAuctionInfo() != null) {
            return mDetailsData.getAuctionInfo().getAuctionCarId();
        } else {
            return 0;
        }
    }

    public long getCarId() {
        return mDetailsData != null ? mDetailsData.getCarId() : 0;
    }

    // 以下几个方法最好当做临时变量使用！
    protected View getRootView() {
        return getUsualFragment().getView();
    }

    protected MineCarDetailFragment getUsualFragment() {
        return mDetailFragment;
    }

    protected Context getContext() {
        return getUsualFragment().getContext();
    }

    protected boolean isDataChanged() {
        return mIsDataChanged;
    }

    // =====================抽象方法===========================
    public abstract void initView();

    public abstract void setEvent();

    public abstract void initData();

    // 数据变化
    protected abstract void reloadUI();

    // ======================工具方法==========================
    protected boolean isViewVaild() {
        return getRootView() != null;
    }
}
