/*
 * Pairs an auction car id with a city id for a city-setting request. Both are longs stored
 * unchanged, and both read 0 until set.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqAuctionSettingCityData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long auctionCarId; // 拍场车辆id
    private long cityId;

    public MReqAuctionSettingCityData() {
    }

    public long getAuctionCarId() {
        return auctionCarId;
    }

    public void setAuctionCarId(long auctionCarId) {
        this.auctionCarId = auctionCarId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }
}
