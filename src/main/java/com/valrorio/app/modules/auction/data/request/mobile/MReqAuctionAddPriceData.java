/*
 * Holds the inputs for adding to an auction car's price: the car id, the screen id and a double
 * amount. Each setter stores its value with no check.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqAuctionAddPriceData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long auctionCarId; // 拍场车辆id
    private long screenId;
    /**
     * Held as a double, so it defaults to 0.0 and may carry binary rounding; for example, 0.1 is
     * not stored exactly.
     */
    private double price;  // 要加的价格

    public MReqAuctionAddPriceData() {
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
