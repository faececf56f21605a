/*
 * Aggregates the seller configuration into three nested objects for base info, car info and
 * work-check info, each reachable through a plain getter and setter. Nothing is created by
 * default, so each getter returns null until set. Java serialization of this object also walks
 * into the three nested ones, each of which is declared Serializable.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 卖家-配置汇总
 */
public class MResCarCollectConfigData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 基本信息
     */
    private MResCarCollectConfigBaseInfoData baseInfo;

    /**
     * 车辆信息
     */
    private MResCarCollectConfigCarInfoData carInfo;

    /**
     * 工况检车
     */
    private MResCarCollectConfigWorkInfoData workInfo;

    /**
     * @see #baseInfo
     */
    public MResCarCollectConfigBaseInfoData getBaseInfo() {
        return baseInfo;
    }

    /**
     * @see #baseInfo
     */
    public void setBaseInfo(MResCarCollectConfigBaseInfoData baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * @see #carInfo
     */
    public MResCarCollectConfigCarInfoData getCarInfo() {
        return carInfo;
    }

    /**
     * @see #carInfo
     */
    public void setCarInfo(MResCarCollectConfigCarInfoData carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * @see #workInfo
     */
    public MResCarCollectConfigWorkInfoData getWorkInfo() {
        return workInfo;
    }

    /**
     * @see #workInfo
     */
    public void setWorkInfo(MResCarCollectConfigWorkInfoData workInfo) {
        this.workInfo = workInfo;
    }

}
