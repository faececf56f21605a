/*
 * Top-level container for a car-upload detail payload, grouping user info, base vehicle info,
 * picture groups and the list of condition-check results. It only holds references: the getters
 * return the stored objects and lists themselves, and any part left unset stays null.
 */
package com.valrorio.app.modules.auction.data.base.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆上传-车辆详情(车辆详情数据)
 */
public class MBCarAddCarDetailData implements Serializable {

    /**
     * The fixed serialVersionUID lets instances written earlier still deserialize after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户信息
     */
    private MBCarAddUserData userInfo;

    /**
     * 车辆基本信息
     */
    private MBCarAddDetailBaseInfoData baseInfo;

    /**
     * 车辆资料信息
     */
    private MBCarAddDetailCarInfoData carInfo;

    /**
     * 车辆检测工况
     */
    private List<MBCarAddDetailWorkListData> workInfo;

    public MBCarAddUserData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MBCarAddUserData userInfo) {
        this.userInfo = userInfo;
    }

    public MBCarAddDetailBaseInfoData getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(MBCarAddDetailBaseInfoData baseInfo) {
        this.baseInfo = baseInfo;
    }

    public MBCarAddDetailCarInfoData getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(MBCarAddDetailCarInfoData carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Returns the stored list, so edits made through it change this object directly.
     */
    public List<MBCarAddDetailWorkListData> getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(List<MBCarAddDetailWorkListData> workInfo) {
        this.workInfo = workInfo;
    }
}
