/*
 * Carries a buyer's choice for an auction car on a screen, alongside the car and screen ids as
 * longs.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqBuyerHandleMatchData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long auctionCarId; // 拍场车辆ID
    private long screenId;
    /**
     * Held as a String, not a number, so the codes are the text "0" and "1". Any other string, or
     * null when unset, is stored without complaint.
     */
    private String handleMatch; // 交易类型 直接黄标赎回 ‘0’ 要求卖家去匹配 ‘1’

    public MReqBuyerHandleMatchData() {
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

    public String getHandleMatch() {
        return handleMatch;
    }

    public void setHandleMatch(String handleMatch) {
        this.handleMatch = handleMatch;
    }
}
