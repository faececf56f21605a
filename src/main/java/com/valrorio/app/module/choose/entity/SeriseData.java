/*
 * Plain holder for one entry of the brand and series picker. It is tagged by an int type and
 * carries up to three independent payloads: a brand, a condition and a series condition.
 */
package com.valrorio.app.module.choose.entity;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarBrandData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarSelectionConditionData;

/**
 * 车系数据
 */
public class SeriseData {

    /** 1.车标 */
    public static final int TYPE_LOGO = 1;

    /** 2.直接展示某一车标下的所有品牌 */
    public static final int TYPE_ALL = 2;

    /** 3.展示品牌下 对应的 所有车系 */
    public static final int TYPE_SERISE = 3;

    /** 4.具体车系数据 对应 筛选条件 */
    public static final int TYPE_CLASS = 4;

    /**
     * Meant to hold one of the TYPE_ constants, but the setter accepts any int and the default 0
     * matches none of them.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private MResCarBrandData mCarBrandData;

    private MResCarSelectionConditionData mConditionData;

    /**
     * Same type as mConditionData but a separate slot; setting one leaves the other untouched.
     */
    private MResCarSelectionConditionData mSeriseData;

    public MResCarBrandData getCarBrandData() {
        return mCarBrandData;
    }

    public void setCarBrandData(MResCarBrandData carBrandData) {
        mCarBrandData = carBrandData;
    }

    public MResCarSelectionConditionData getConditionData() {
        return mConditionData;
    }

    public void setConditionData(MResCarSelectionConditionData conditionData) {
        mConditionData = conditionData;
    }

    public MResCarSelectionConditionData getSeriseData() {
        return mSeriseData;
    }

    public void setSeriseData(MResCarSelectionConditionData seriseData) {
        mSeriseData = seriseData;
    }
}
