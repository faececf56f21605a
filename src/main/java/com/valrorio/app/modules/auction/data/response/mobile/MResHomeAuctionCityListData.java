package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 拍卖城市
 */
public class MResHomeAuctionCityListData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 城市Id */
    private long cityId;

    /** 城市名称 */
    private String cityName;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
