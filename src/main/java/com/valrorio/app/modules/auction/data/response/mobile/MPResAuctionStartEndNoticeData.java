/*
 * Payload of an auction start or end notice for one car, with status 1 for bidding opened, 2 for
 * ended, and a timestamp.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 竞拍开始/结束通知
 */
public class MPResAuctionStartEndNoticeData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 竞拍车辆Id */
    private long auctionCarId;

    /** 状态：1 = 开始竞价；2 = 结束 */
    private int status;

    /** 时间戳 */
    private long timeStamp;

    public long getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    /**
     * The default 0 is neither start nor end, so code that branches on 1 and 2 matches neither for
     * an unset status.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
