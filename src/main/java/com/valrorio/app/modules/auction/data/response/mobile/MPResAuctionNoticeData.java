/*
 * Carries one bid-change notice as a mutable serializable bean: five primitive fields, each with a
 * plain getter and setter and no checks or derived values. Since every field is a primitive, an
 * unset field reads as 0, so a receiver cannot tell a missing value from a real zero.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 竞拍价变更通知
 */
public class MPResAuctionNoticeData implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization keep reading earlier instances after
     * compatible edits such as adding a field, which then gets its default; changing a field's
     * type still breaks reading.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 竞拍车辆Id
     */
    private long auctionCarId;

    /**
     * 竞拍状态
     */
    private int actionStatus;

    /**
     * 当前竞拍价格
     */
    private double currentPrice;
    /**
     * 当前加价人
     */
    private long addPriceUserId;

    /**
     * 时间戳
     */
    private long timeStamp;

    public long getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    public int getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getAddPriceUserId() {
        return addPriceUserId;
    }

    public void setAddPriceUserId(long addPriceUserId) {
        this.addPriceUserId = addPriceUserId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
