/*
 * Payload of a matching-result notice for one auction car, naming the buyer and seller with a
 * status and timestamp. Its status codes differ from the bid-raise notice: here 2 means success
 * and 3 means unsold, where the bid-raise notice uses 3 and 4.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 撮合结果通知
 */
public class MPResAuctionMatchingNoticeData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 竞拍车辆Id */
    private long auctionCarId;

    /** 撮合状态：1 = 等待交易；2 = 交易成功；3 = 流拍 */
    private int status;

    /** 买家Id */
    private long buyerId;

    /** 卖家Id */
    private long sellerId;

    /** 时间戳 */
    private long timeStamp;

    public long getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    /**
     * The default 0 matches none of the codes 1 to 3.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
