/*
 * Watches a heartbeat pushed over the shared WebSocketHelper connection and forces a reconnect
 * when it goes quiet. init registers a listener for the "common/heart" tag and then starts a
 * repeating timer. The listener stamps each arrival and passes the server's clock reading to
 * ServerTimeHelper. Each tick compares the current time with that stamp, which is the only state
 * the listener and the timer share.
 */
package com.valrorio.app.util.websocket;

import android.os.Handler;

import com.valrorio.app.module.mine.presenter.ServerTimeHelper;
import com.valrorio.app.modules.auction.data.response.mobile.MResHeartData;

public class HeartHelper {
    private static  HeartHelper mHeartHelper = new HeartHelper();
    /**
     * new Handler() binds to the Looper of the thread that first loads this class, because the
     * static singleton is built then, so that thread must have a Looper; every tick runs on it.
     */
    private Handler mHandler = new Handler();
    private long mInterval = 15000;
    private long mLastCheckMills = 0;
    private boolean mIsInited;

    private HeartHelper(){
        mLastCheckMills = System.currentTimeMillis();
    }

    public static HeartHelper getInstace(){
        return mHeartHelper;
    }

    public void init(){
        // The flag makes repeat calls do nothing, so the listener and the timer are each set up
        // once.
        if (!mIsInited){
            mIsInited = true;

            WebSocketHelper.getInstance().addObjListener("common/heart", MResHeartData.class, new WebSocketMessageListener<MResHeartData>() {
                @Override
                public void onMessage(String pushTag, MResHeartData data, int errCode, String errMsg) {
                    mLastCheckMills = System.currentTimeMillis();
                    if (data != null){
                        ServerTimeHelper.getInstace().setServerTime(data.getServerMills(), mLastCheckMills);
                    }
                }
            });
            startTimer();
        }
    }

    private void startTimer(){
        Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                check();

                mHandler.postDelayed(this, mInterval);
            }
        };

        mHandler.postDelayed(checkRunnable, mInterval);
    }

    private void check(){
        long currMills = System.currentTimeMillis();

        // Ticks run every 15000 ms counted from init, not from the heartbeat. A heartbeat at 1000
        // passes the tick at 15000 (14000 elapsed) and is caught at 30000 (29000 > 15000). The
        // stamp is not reset here, so a reconnect repeats on each tick until a heartbeat arrives.
        if (currMills - mLastCheckMills > mInterval){
            WebSocketHelper.getInstance().close();
            WebSocketHelper.getInstance().connect();
        }
    }
}
