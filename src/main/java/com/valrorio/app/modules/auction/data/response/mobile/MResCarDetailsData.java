/*
 * Assembles what a car detail view needs: identity and share data, image lists grouped by purpose,
 * descriptive vehicle fields, per-user flags, and a nested MResCarAuctionInfoData for the auction
 * part. The five list fields start as empty ArrayLists from Guava's Lists.newArrayList, so their
 * getters return null only if a setter stored null, while auctionInfo starts null. All members are
 * plain accessors with no checks, so the object carries whatever its builder set.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆详情
 */
public class MResCarDetailsData implements Serializable {

    /**
     * A pinned UID keeps Java serialization reading earlier instances when fields are only added;
     * serializing also requires every element placed in the lists to be serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 车辆Id
     */
    private long carId;

    /**
     * 分享链接地址
     */
    private String carUrl;

    /**
     * logo图url
     */
    private String logoUrl;

    /**
     * 车辆多张图片url
     */
    private String bannerImgUrl;

    /**
     * 检测链接
     */
    private List<MResCarPictureInfoData> checkList = Lists.newArrayList();

    /**
     * 车辆外观链接
     */
    private List<MResCarPictureInfoData> showsList = Lists.newArrayList();

    /**
     * 购车证件、维修发票等链接
     */
    private List<MResCarPictureInfoData> proceduresList = Lists.newArrayList();

    /**
     * 车名称
     */
    private String carName;

    /**
     * 城市id
     */
    private long cityId;

    /**
     * 城市名称
     */
    private String cityName;

    /**
     * 专员id
     */
    private long accountManagerId;

    /**
     * 当前用户是否关注该车辆
     */
    private String isUserFollow;

    /**
     * 车牌号
     */
    private String carplateNumber;

    /**
     * 排放标准描述
     */
    private String emissionStandardDesc;

    /**
     * 当前用户是否是车辆拥有者 
     */
    private String isUserOwnCar;

    /**
     * 所属公司Id
     */
    private long ownCompanyId;

    /**
     * 运行公里数
     */
    private double runningKilometers;

    /**
     * 起拍价
     */
    private double startingPrice;

    /**
     * 过户次数
     */
    private int transferNumber;

    /**
     * 车辆钥匙数量
     */
    private int keyNumber;

    /**
     * 车辆描述
     */
    private String carDescribe;

    /**
     * 车辆检测结论
     */
    private String checkResult;

    /**
     * 车辆证件信息数量
     */
    private int procedures;

    /**
     * 时间戳
     */
    private long timeStamp;

    /**
     * 车辆竞拍信息
     * @see MResCarAuctionInfoData
     */
    private MResCarAuctionInfoData auctionInfo;

    /**
     * 工况检测信息
     */
    private List<MResCarWorkCheckDetailData> workingInformationList = Lists.newArrayList();

    /**
     * 售后服务
     */
    private List<MResTextContentData> afterServiceList = Lists.newArrayList();

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarUrl() {
        // Returned as the raw String; no URL format check is made here.
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBannerImgUrl() {
        // A single String; nothing in this class splits it into separate image addresses.
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public List<MResCarPictureInfoData> getCheckList() {
        // Returns the live internal list, which is empty rather than null by default, so callers
        // can iterate it without a null check unless a setter stored null.
        return checkList;
    }

    public void setCheckList(List<MResCarPictureInfoData> checkList) {
        // Replaces the default list with the caller's reference; passing null makes getCheckList
        // return null.
        this.checkList = checkList;
    }

    public List<MResCarPictureInfoData> getShowsList() {
        return showsList;
    }

    public void setShowsList(List<MResCarPictureInfoData> showsList) {
        this.showsList = showsList;
    }

    /**
     * @see #proceduresList
     */
    public List<MResCarPictureInfoData> getProceduresList() {
        return proceduresList;
    }

    /**
     * @see #proceduresList
     */
    public void setProceduresList(List<MResCarPictureInfoData> proceduresList) {
        this.proceduresList = proceduresList;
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
     * @see #cityId
     */
    public long getCityId() {
        return cityId;
    }

    /**
     * @see #cityId
     */
    public void setCityId(long cityId) {
        this.cityId = cityId;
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
     * @see #isUserFollow
     */
    public String getIsUserFollow() {
        // A String flag, not a boolean, so an unset value reads as null rather than false.
        return isUserFollow;
    }

    /**
     * @see #isUserFollow
     */
    public void setIsUserFollow(String isUserFollow) {
        this.isUserFollow = isUserFollow;
    }

    /**
     * @see #carplateNumber
     */
    public String getCarplateNumber() {
        // Under the JavaBeans convention this yields the property name carplateNumber, while
        // MResCarListAddCarData uses carPlateNumber, so name-based mapping between the two classes
        // treats them as different properties.
        return carplateNumber;
    }

    /**
     * @see #carplateNumber
     */
    public void setCarplateNumber(String carplateNumber) {
        this.carplateNumber = carplateNumber;
    }

    /**
     * @see #emissionStandardDesc
     */
    public String getEmissionStandardDesc() {
        return emissionStandardDesc;
    }

    /**
     * @see #emissionStandardDesc
     */
    public void setEmissionStandardDesc(String emissionStandardDesc) {
        this.emissionStandardDesc = emissionStandardDesc;
    }

    /**
     * @see #isUserOwnCar
     */
    public String getIsUserOwnCar() {
        return isUserOwnCar;
    }

    /**
     * @see #isUserOwnCar
     */
    public void setIsUserOwnCar(String isUserOwnCar) {
        this.isUserOwnCar = isUserOwnCar;
    }

    /**
     * @see #ownCompanyId
     */
    public long getOwnCompanyId() {
        return ownCompanyId;
    }

    /**
     * @see #ownCompanyId
     */
    public void setOwnCompanyId(long ownCompanyId) {
        this.ownCompanyId = ownCompanyId;
    }

    /**
     * @see #runningKilometers
     */
    public double getRunningKilometers() {
        // A double, so fractional distances are kept; no unit conversion or range check happens
        // here.
        return runningKilometers;
    }

    /**
     * @see #runningKilometers
     */
    public void setRunningKilometers(double runningKilometers) {
        this.runningKilometers = runningKilometers;
    }

    /**
     * @see #startingPrice
     */
    public void setStartingPrice(double startingPrice) {
        // Stores the price unchecked; getStartingPrice further down reads back the same field.
        this.startingPrice = startingPrice;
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
        this.transferNumber = transferNumber;
    }

    /**
     * @see #keyNumber
     */
    public int getKeyNumber() {
        // An int with no range check; a negative count is stored and returned as given.
        return keyNumber;
    }

    /**
     * @see #keyNumber
     */
    public void setKeyNumber(int keyNumber) {
        this.keyNumber = keyNumber;
    }

    /**
     * @see #carDescribe
     */
    public String getCarDescribe() {
        return carDescribe;
    }

    /**
     * @see #carDescribe
     */
    public void setCarDescribe(String carDescribe) {
        this.carDescribe = carDescribe;
    }

    /**
     * @see #auctionInfo
     */
    public MResCarAuctionInfoData getAuctionInfo() {
        // Null until setAuctionInfo runs, so callers must check for null before reading any nested
        // auction field.
        return auctionInfo;
    }

    /**
     * @see #auctionInfo
     */
    public void setAuctionInfo(MResCarAuctionInfoData auctionInfo) {
        this.auctionInfo = auctionInfo;
    }

    /**
     * @see #workingInformationList
     */
    public List<MResCarWorkCheckDetailData> getWorkingInformationList() {
        // Returns the internal list, empty by default; additions through the result change this
        // object.
        return workingInformationList;
    }

    /**
     * @see #workingInformationList
     */
    public void setWorkingInformationList(List<MResCarWorkCheckDetailData> workingInformationList) {
        this.workingInformationList = workingInformationList;
    }

    /**
     * @see #afterServiceList
     */
    public List<MResTextContentData> getAfterServiceList() {
        return afterServiceList;
    }

    /**
     * @see #afterServiceList
     */
    public void setAfterServiceList(List<MResTextContentData> afterServiceList) {
        // Keeps the caller's list with no copy, so that list and this object stay linked.
        this.afterServiceList = afterServiceList;
    }

    /**
     * @see #startingPrice
     */
    public double getStartingPrice() {
        return startingPrice;
    }

    /**
     * @see #accountManagerId
     */
    public long getAccountManagerId() {
        return accountManagerId;
    }

    /**
     * @see #accountManagerId
     */
    public void setAccountManagerId(long accountManagerId) {
        this.accountManagerId = accountManagerId;
    }

    /**
     * @see #checkResult
     */
    public String getCheckResult() {
        return checkResult;
    }

    /**
     * @see #checkResult
     */
    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    /**
     * @see #procedures
     */
    public int getProcedures() {
        // An int count stored separately from proceduresList; adding three pictures to that list
        // leaves this value at whatever was last set.
        return procedures;
    }

    /**
     * @see #procedures
     */
    public void setProcedures(int procedures) {
        this.procedures = procedures;
    }

    /**
     * @see #timeStamp
     */
    public long getTimeStamp() {
        // Returned as the raw long that was set; nothing here fills it from the clock.
        return timeStamp;
    }

    /**
     * @see #timeStamp
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
