/*
 * Holds the inputs for setting an auction car's price: car id, screen id and a double amount. It
 * matches MReqAuctionAddPriceData field for field but is kept as its own type.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqAuctionModifyPriceData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long auctionCarId;  // 拍场车辆id
    private long screenId;
    /**
     * No sign or range check is made, so 0.0 is both the default and a value that looks valid.
     */
    private double price;  // 认为加的价格

    public MReqAuctionModifyPriceData() {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
