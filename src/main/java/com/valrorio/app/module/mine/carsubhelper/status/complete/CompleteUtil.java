/*
 * Supplies the shared title strings, the labelled finish-date texts and the title-time colors that
 * the completed-auction status helpers in this package use, so the success and failed-auction
 * screens format them the same way.
 */
package com.valrorio.app.module.mine.carsubhelper.status.complete;

import android.content.Context;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionInfoData;
import com.rallanex.app.auction.R;

public class CompleteUtil {

    public static String getNowSuccessTitle(){
        return "实时成交";
    }

    public static String getMatchSuccessTitle(){
        return "撮合成交";
    }

    public static String getFailedTitle(){
        return "流拍";
    }

    /**
     * Returns an empty string for null info; otherwise the finish date is inserted with %s, so a
     * null date prints as the text null.
     */
    public static String getSuccessTime(MResCarAuctionInfoData auctionInfo){
        return null != auctionInfo ? String.format("成交时间: %s",auctionInfo.getAuctionFinishDate()) : "";
    }

    public static String getFailedTime(MResCarAuctionInfoData auctionInfo){
        return null != auctionInfo ? String.format("流拍时间: %s",auctionInfo.getAuctionFinishDate()) : "";
    }

    public static int getSuccessTimeColor(Context context){
        return context.getResources().getColor(R.color.text_red);
    }

    public static int getFailedTimeColor(Context context){
        return context.getResources().getColor(R.color.text_gray);
    }
}
