/*
 * Keeps an estimate of server time as a singleton. It stores one server timestamp together with
 * the local time it arrived and extrapolates from it with the local clock.
 */
package com.valrorio.app.module.mine.presenter;

import android.text.format.DateFormat;
import android.util.Log;

import java.util.Date;

public class ServerTimeHelper {

    private static ServerTimeHelper mServerTimeHelper = new ServerTimeHelper();

    public static ServerTimeHelper getInstace(){
        return mServerTimeHelper;
    }

    private ServerTimeHelper(){

    }

    private long mReceivedMills;
    private long mServerMill;

    /**
     * A sample is accepted only when none is stored or it is later than the current estimate.
     * Example: stored 1000, received at local 500; at local 700 the estimate is 1200, so 1150 is
     * dropped and 1300 kept.
     */
    public void setServerTime(long serverMill, long receivedMills){
        //保存已接受到的最新的服务器时间
        long guessServerMill = getServerTime();
        if(mServerMill == 0 || serverMill > guessServerMill) {
            this.mReceivedMills = receivedMills;
            this.mServerMill = serverMill;
        }
    }

    public void clear(){
        this.mReceivedMills = 0;
        this.mServerMill = 0;
    }

    /**
     * 记录到的服务器时间
     */
    public long getServerTime(){
        return mServerMill + (System.currentTimeMillis() - mReceivedMills);
    }

    /**
     * serverRestMill is the amount left at server time serverMill, minus the time elapsed since
     * then. Example: 60000 left at 10000, with an estimate of 25000, gives 45000.
     */
    public long getRestTime(long serverMill, long serverRestMill){
        return serverRestMill - (getServerTime() - serverMill);
    }

    private void showMills(String title, long mills){
        Log.e("timeHelper", title + ": " + formatMills(mills));
    }

    private String formatMills(long mills){
        String pattern = "yyyy-MM-dd kk:mm:ss";
        return DateFormat.format(pattern, new Date(mills)).toString()
                + " " + (mills % 1000);
    }
}
