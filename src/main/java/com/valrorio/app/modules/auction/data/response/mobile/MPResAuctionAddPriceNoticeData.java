/*
 * Payload of a bid-raise notice for one auction car. It holds the status code, the current price,
 * the current bidder and a timestamp; every field is a primitive, so a missing value reads as 0.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 竞拍加价通知
 */
public class MPResAuctionAddPriceNoticeData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 竞拍车辆Id */
    private long auctionCarId;

    /** 竞拍状态：1 = 加价中；2 = 进入撮合；3 = 交易成功；4 = 流拍 */
    private int status;

    /** 当前竞拍价格 */
    private double currentPrice;

    /** 当前出价人Id */
    private long buyerId;

    /** 时间戳 */
    private long timeStamp;

    public long getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    /**
     * Codes 1 to 4 are defined; the default 0 matches none of them.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The price is a double, so a decimal amount such as 0.1 is stored only approximately.
     */
    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
