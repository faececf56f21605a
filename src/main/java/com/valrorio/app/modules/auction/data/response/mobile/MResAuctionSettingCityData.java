/*
 * Pairs a destination name with a transport fee as a serializable bean; the setters store values
 * without checks, so a null place or a negative fee passes through exactly as given.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 出价城市服务费配置
 */
public class MResAuctionSettingCityData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 运输目的地
     */
    private String transportPlace;

    /**
     * 运费
     */
    private double transportFee;

    public String getTransportPlace() {
        return transportPlace;
    }

    public void setTransportPlace(String transportPlace) {
        this.transportPlace = transportPlace;
    }

    public double getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(double transportFee) {
        this.transportFee = transportFee;
    }

}
