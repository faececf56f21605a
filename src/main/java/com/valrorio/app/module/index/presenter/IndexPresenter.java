/*
 * Drives the home screen of IndexMainFragment by fetching the home data, now or after a delay, and
 * handing it to the fragment. It also resolves the car currently on auction for the live screening
 * and then either opens its bidding page or shows a toast.
 */
package com.valrorio.app.module.index.presenter;

import android.os.Handler;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.index.IndexMainFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarDetailsData;
import com.valrorio.app.modules.auction.data.response.mobile.MResHomeData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.request.Request;

public class IndexPresenter {

    private IndexMainFragment mIndexMainFragment;

    public IndexPresenter(IndexMainFragment indexMainFragment) {
        this.mIndexMainFragment = indexMainFragment;
    }

    public void requestHomeDataDelay(){
        // new Handler() attaches to the Looper of the calling thread, so this method must be
        // called from a thread that has one, such as the main thread.
        Handler handler = new Handler();
        // The runnable runs requestHomeData 2000 ms after this call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHomeData();
            }
        }, 2000);
    }

    public void requestHomeData() {
        Request.getHomeHomeData(ListenerAdapter.createObjectListener(MResHomeData.class,
                new UsualDataBackListener<MResHomeData>(mIndexMainFragment) {
                    @Override
                    protected void onComplete(boolean isSuccess, MResHomeData mResHomeData) {
                        // The data is handed over whether or not the request succeeded, so
                        // setHomeData can receive null.
                        mIndexMainFragment.setHomeData(mResHomeData);
                    }
                }.notShowLoading()));
    }

    public void requestForCurrAuctionCar(MResHomeData homeData) {
        if (null != homeData) {
            // The live-broadcast screening id of the home data selects which screening's current
            // car is looked up.
            Request.getCarCurrentAuctionCarDetails(String.valueOf(homeData.getLiveBroadcastScreenId()),
                    ListenerAdapter.createObjectListener(MResCarDetailsData.class,
                            new UsualDataBackListener<MResCarDetailsData>(mIndexMainFragment) {
                                @Override
                                protected void onComplete(boolean isSuccess, MResCarDetailsData mResCarDetailsData) {
                                    // The id stays 0 unless the call succeeded and returned
                                    // auction info. Any value of 0 or below leads to the "no car
                                    // on auction" toast instead of a jump.
                                    long auctionCarId = 0;
                                    if (isSuccess && mResCarDetailsData != null && mResCarDetailsData.getAuctionInfo() != null) {
                                        auctionCarId = mResCarDetailsData.getAuctionInfo().getAuctionCarId();
                                    }
                                    if(auctionCarId > 0){
                                        FragmentJumpUtil.toCarDetailForAddingPrice(mIndexMainFragment, auctionCarId);
                                    }else {
                                        ViewUtil.showShortToast(mIndexMainFragment.getContext(), "暂无车辆拍卖！");
                                    }
                                }
                            }));
        } else {
            // Without home data no request is made, and the same toast is shown at once.
            ViewUtil.showShortToast(mIndexMainFragment.getContext(), "暂无车辆拍卖！");
        }
    }
}
