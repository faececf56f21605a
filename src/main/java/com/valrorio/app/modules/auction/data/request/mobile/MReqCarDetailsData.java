/*
 * Wraps a single auction car id for a car-details request; an instance that is never set carries
 * 0.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqCarDetailsData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long auctionCarId;

    public MReqCarDetailsData() {
    }

    public long getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }
}
