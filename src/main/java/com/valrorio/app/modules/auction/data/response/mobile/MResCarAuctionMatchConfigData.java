/*
 * One price band of the seller's matching commission, holding the lower bound, the upper bound and
 * the commission for that band.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 撮合佣金配置
 */
public class MResCarAuctionMatchConfigData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 价格区间下限 */
    private double minPrice;

    /** 价格区间上限，<=0 = 不设上限 */
    private double maxPrice;

    /** 卖家撮合佣金 */
    private double sellerPrice;

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * A value of 0 or less means the band has no upper limit; for example, minPrice 50 with
     * maxPrice 0 covers every price from 50 upward.
     */
    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getSellerPrice() {
        return sellerPrice;
    }

    public void setSellerPrice(double sellerPrice) {
        this.sellerPrice = sellerPrice;
    }
}
