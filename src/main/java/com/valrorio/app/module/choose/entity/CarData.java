/*
 * Pairs an optional car record with a CarDataTypeGet that decides which list entry type it shows
 * as.
 */
package com.valrorio.app.module.choose.entity;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

/**
 * 车辆数据
 */
public class CarData {

    /**
     * 车辆数据
     */
    private MResCarListData mCarData;

    /**
     * 车辆数据类型
     */
    private CarDataTypeGet mTypeGet;

    /**
     * The type getter is fixed here. The car record stays null until setCarData is called.
     */
    public CarData(CarDataTypeGet typeGet) {
        mTypeGet = typeGet;
    }

    public CarDataTypeGet getTypeGet() {
        return mTypeGet;
    }

    public MResCarListData getCarData() {
        return mCarData;
    }

    public void setCarData(MResCarListData carData) {
        mCarData = carData;
    }
}
