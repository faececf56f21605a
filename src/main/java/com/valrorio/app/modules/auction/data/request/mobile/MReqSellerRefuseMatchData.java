/*
 * Identifies an auction car and a screen for a seller's refuse-match request. Unlike
 * MReqBuyerHandleMatchData, it carries no choice field, only the two long ids.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqSellerRefuseMatchData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long auctionCarId; // 拍场车辆ID
    private long screenId;

    public MReqSellerRefuseMatchData() {
    }

    public long getScreenId() {
        return screenId;
    }

    public void setScreenId(long screenId) {
        this.screenId = screenId;
    }

    public long getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }
}
