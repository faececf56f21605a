/*
 * Describes one entry in a list of cars a user has added: identity, display text, edit state and
 * basic vehicle figures. Every field is a primitive or a String, so an unset number reads as 0 and
 * an unset String reads as null; it holds no list or nested object. The accessors only store and
 * return values, with no checks.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 已添加车辆信息列表项
 */
public class MResCarListAddCarData implements Serializable {

    /**
     * The UID stays at 1L so earlier serialized entries keep loading after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 车辆Id
     */
    private long carId;

    /**
     * 车辆Icon路径
     */
    private String carIcon;

    /**
     * 车辆名称
     */
    private String carName;

    /**
     * 车辆编辑状态
     */
    private int editStatus;

    /**
     * 车牌号
     */
    private String carPlateNumber;

    /**
     * 上牌区域
     */
    private String cityName;

    /**
     * 排放标准Id
     */
    private long emissionStandardId;

    /**
     * 排放标准描述
     */
    private String emissionStandardDec;

    /**
     * 最近编辑时间
     */
    private String lastModifyDate;

    /**
     * 行驶公里数
     */
    private double runningKilometers;

    /**
     * 过户次数
     */
    private int transferNumber;

    /**
     * 钥匙数量
     */
    private int keyNumber;

    /**
     * 无效描述
     */
    private String invaildDesc;

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    /**
     * @see #carIcon
     */
    public String getCarIcon() {
        return carIcon;
    }

    /**
     * @see #carIcon
     */
    public void setCarIcon(String carIcon) {
        this.carIcon = carIcon;
    }

    /**
     * @see #carName
     */
    public String getCarName() {
        return carName;
    }

    /**
     * @see #carName
     */
    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * @see #editStatus
     */
    public int getEditStatus() {
        // A raw int code accepted without any range or enum check.
        return editStatus;
    }

    /**
     * @see #editStatus
     */
    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    /**
     * @see #carPlateNumber
     */
    public String getCarPlateNumber() {
        // Property name carPlateNumber here differs in case from carplateNumber in
        // MResCarDetailsData, which matters to any name-based mapping between them.
        return carPlateNumber;
    }

    /**
     * @see #carPlateNumber
     */
    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    /**
     * @see #cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * @see #cityName
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * @see #emissionStandardId
     */
    public long getEmissionStandardId() {
        return emissionStandardId;
    }

    /**
     * @see #emissionStandardId
     */
    public void setEmissionStandardId(long emissionStandardId) {
        // Setting the id does not update emissionStandardDec; the two are independent fields.
        this.emissionStandardId = emissionStandardId;
    }

    /**
     * @see #emissionStandardDec
     */
    public String getEmissionStandardDec() {
        return emissionStandardDec;
    }

    /**
     * @see #emissionStandardDec
     */
    public void setEmissionStandardDec(String emissionStandardDec) {
        this.emissionStandardDec = emissionStandardDec;
    }

    /**
     * @see #runningKilometers
     */
    public double getRunningKilometers() {
        // Kept as a double; no rounding is applied when it is stored or read.
        return runningKilometers;
    }

    /**
     * @see #runningKilometers
     */
    public void setRunningKilometers(double runningKilometers) {
        this.runningKilometers = runningKilometers;
    }

    /**
     * @see #transferNumber
     */
    public int getTransferNumber() {
        return transferNumber;
    }

    /**
     * @see #transferNumber
     */
    public void setTransferNumber(int transferNumber) {
        // An int with no lower bound, so a negative value is kept as given.
        this.transferNumber = transferNumber;
    }

    /**
     * @see #keyNumber
     */
    public int getKeyNumber() {
        return keyNumber;
    }

    /**
     * @see #keyNumber
     */
    public void setKeyNumber(int keyNumber) {
        this.keyNumber = keyNumber;
    }

    /**
     * @see #lastModifyDate
     */
    public String getLastModifyDate() {
        // Text only, never parsed here; sorting entries by this String orders characters, which
        // matches date order only for fixed-width formats.
        return lastModifyDate;
    }

    /**
     * @see #lastModifyDate
     */
    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    /**
     * @see #invaildDesc
     */
    public String getInvaildDesc() {
        return invaildDesc;
    }

    /**
     * @see #invaildDesc
     */
    public void setInvaildDesc(String invaildDesc) {
        // Stored as given; a null leaves the getter returning null.
        this.invaildDesc = invaildDesc;
    }

}
