/*
 * Carries an auction car id and a follow flag for a follow or unfollow request.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqFollowCarData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long auctionCarId; // 拍场车辆id
    /**
     * The flag is a String, so its codes are text; it stays null if never set, and no other value
     * is rejected.
     */
    private String isFollow;  //  是否关注 是 1  否 0

    public MReqFollowCarData() {
    }

    public long getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
