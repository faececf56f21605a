/*
 * Serializable holder for a car's base upload data: ids, status codes, plate, frame and engine
 * numbers, catalogue ids, counts, dates and free-text descriptions. Each field has a matching
 * getter and setter that does no validation or conversion, so codes, ranges and date formats are
 * whatever the caller or server supplied. Numeric fields read 0 and object fields null until they
 * are set, which matters for the status codes noted below.
 */
package com.valrorio.app.modules.auction.data.base.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆上传-车辆详情(车辆基本信息)
 */
public class MBCarAddDetailBaseInfoData implements Serializable{

    /**
     * Changing this fixed serialVersionUID makes instances serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 车辆ID
     */
    private long carId;

    /**
     * 是否可用（0|可用；1|删除）
     */
    private int delFlag;

    /**
     * 车辆状态（1|编辑中；2|编辑驳回；3|待售；4|拍卖审核；5|不予通过）
     */
    private int carStatus;

    /**
     * 编辑状态（0|草稿，车辆上传详情接口中baseInfo返回时，0说明之前保存过草稿，显示草稿编辑，其他值正常编辑）
     */
    private int editStatus;

    /**
     * 地区
     */
    private String cityName;

    /**
     * 车牌号
     */
    private String carNumber;

    /**
     * 车架号
     */
    private String carFrameNumber;

    /**
     * 发动机号
     */
    private String carEngineNumber;

    /**
     * 品牌
     */
    private long carFactionsId;

    /**
     * 厂家
     */
    private long brandId;

    /**
     * 车系
     */
    private long carLineId;

    /**
     * 车款型号
     */
    private long carModelId;

    /**
     * 车身颜色
     */
    private long colorId;

    /**
     * 钥匙数量
     */
    private int keyCount;

    /**
     * 汽车排量
     */
    private long dischargeId;

    /**
     * 行驶里程
     */
    private double runningRange;

    /**
     * 上牌时间
     */
    private String cardTime;

    /**
     * 生产时间
     */
    private String proDate;

    /**
     * 过户次数
     */
    private int transferCount;

    /**
     * 年审到期时间
     */
    private String yearCheckTime;

    /**
     * 交强险到期时间
     */
    private String compulsoryInsuranceTime;

    /**
     * 车辆描述
     */
    private String carDesc;

    /**
     * 甩卖车信息
     */
    private List<String> invaildItems;

    //私有-甩卖车描述
    private String invaildDesc;

    /**
     * The car id is a long, and 0 means it has not been set.
     */
    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    /**
     * A new instance reads 0 here, so it counts as usable until a setter says otherwise.
     */
    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * An unset instance holds 0, which matches none of the documented status codes. Values are
     * stored as given, with no range check.
     */
    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    /**
     * The default 0 is the same as the draft code, so an instance whose edit status was never set
     * reads as a saved draft.
     */
    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarFrameNumber() {
        return carFrameNumber;
    }

    public void setCarFrameNumber(String carFrameNumber) {
        this.carFrameNumber = carFrameNumber;
    }

    public String getCarEngineNumber() {
        return carEngineNumber;
    }

    public void setCarEngineNumber(String carEngineNumber) {
        this.carEngineNumber = carEngineNumber;
    }

    /**
     * Brand, maker, line, model, colour and displacement are kept as plain long ids, each 0 until
     * set. Nothing here checks that they belong together.
     */
    public long getCarFactionsId() {
        return carFactionsId;
    }

    public void setCarFactionsId(long carFactionsId) {
        this.carFactionsId = carFactionsId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public long getCarLineId() {
        return carLineId;
    }

    public void setCarLineId(long carLineId) {
        this.carLineId = carLineId;
    }

    public long getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(long carModelId) {
        this.carModelId = carModelId;
    }

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    /**
     * Key and transfer counts are ints with no lower bound enforced here, so a negative value
     * would be stored as given.
     */
    public int getKeyCount() {
        return keyCount;
    }

    public void setKeyCount(int keyCount) {
        this.keyCount = keyCount;
    }

    public long getDischargeId() {
        return dischargeId;
    }

    public void setDischargeId(long dischargeId) {
        this.dischargeId = dischargeId;
    }

    /**
     * Mileage is kept as a double exactly as supplied, with no unit conversion or rounding here.
     */
    public double getRunningRange() {
        return runningRange;
    }

    public void setRunningRange(double runningRange) {
        this.runningRange = runningRange;
    }

    /**
     * This and the other date fields are stored as strings exactly as supplied. No format is
     * enforced or parsed, so comparing or sorting them depends on the text.
     */
    public String getCardTime() {
        return cardTime;
    }

    public void setCardTime(String cardTime) {
        this.cardTime = cardTime;
    }

    public String getProDate() {
        return proDate;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public int getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(int transferCount) {
        this.transferCount = transferCount;
    }

    public String getYearCheckTime() {
        return yearCheckTime;
    }

    public void setYearCheckTime(String yearCheckTime) {
        this.yearCheckTime = yearCheckTime;
    }

    public String getCompulsoryInsuranceTime() {
        return compulsoryInsuranceTime;
    }

    public void setCompulsoryInsuranceTime(String compulsoryInsuranceTime) {
        this.compulsoryInsuranceTime = compulsoryInsuranceTime;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public void setCarDesc(String carDesc) {
        this.carDesc = carDesc;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Edits made through the returned
     * list change this object.
     */
    public List<String> getInvaildItems() {
        return invaildItems;
    }

    public void setInvaildItems(List<String> invaildItems) {
        this.invaildItems = invaildItems;
    }

    /**
     * This description is set separately from invaildItems, and nothing in this class derives one
     * from the other.
     */
    public String getInvaildDesc() {
        return invaildDesc;
    }

    public void setInvaildDesc(String invaildDesc) {
        this.invaildDesc = invaildDesc;
    }
}
