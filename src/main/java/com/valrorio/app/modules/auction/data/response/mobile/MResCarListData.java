/*
 * Holds one car row for a mobile car-list response: identity and display data for the car, its
 * auction and session, prices, city and emission lookups, usage counts, per-user flags and a
 * timestamp. Every accessor reads or writes its field directly, with no validation, conversion or
 * defaulting, so a caller or serializer gets back exactly what the filling code set. Numeric
 * fields start at zero and String fields at null until set. All fields are primitives or Strings,
 * so an instance can go through Java serialization as it is.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 车辆列表查询返回参数
 */
public class MResCarListData implements Serializable{
	/**
	 * Java serialization compares this value when reading an object back, so data written under
	 * one value cannot be read by a class that declares another.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 车辆ID */
	private long carId;
	/** 车辆图标 */
	private String carIcon;
	/** 车型名称 */
	private String carName;
	/** 车辆车牌号 */
	private String carPlateNumber;
	/** 拍卖车辆ID*/
	private long auctionCarId;
	/** 拍卖状态 */
	private int auctionStatus;
	/** 拍卖状态中文描述 */
	private String auctionStatusDec;
	/** 场次ID*/
	private long screeningsId;
	/** 场次描述*/
	private String screeningName;
	
	/** 最高成交价*/
	private double dealPrice;
	/** 成交总价*/
	private double dealTotalPrice;
	/** 最新时间*/
	private String date;


	/** 所在城市ID(main_lov_id)*/
	private long cityId;
	/** 所在城市名称*/
	private String cityName;
	/** 排放标准ID(main_lov_id)*/
	private long emissionStandardId;
	/** 排放标准中文名称*/ 
	private String emissionStandardDec;
	
	/** 转让次数*/
	private int transferNumber;
	/** 钥匙数量*/
	private int keyNumber;
	/** 运行公里数*/
	private double runningKilometers;
	
	/** 起拍价*/
	private double startingPrice;
	
	/**是否被关注*/
	private String userIsFollow;
	
	/** 是否有车库*/
	private String isUserOwnCar;
	/** 是否有意向的购车需求用户*/
	private String isUserBuyCar;
	
	private long timeStamp;
	
	
	public long getAuctionCarId() {
		return auctionCarId;
	}
	public void setAuctionCarId(long auctionCarId) {
		this.auctionCarId = auctionCarId;
	}
	public String getAuctionStatusDec() {
		return auctionStatusDec;
	}
	public void setAuctionStatusDec(String auctionStatusDec) {
		this.auctionStatusDec = auctionStatusDec;
	}
	public long getScreeningsId() {
		return screeningsId;
	}
	public void setScreeningsId(long screeningsId) {
		this.screeningsId = screeningsId;
	}
	public String getScreeningName() {
		return screeningName;
	}
	public void setScreeningName(String screeningName) {
		this.screeningName = screeningName;
	}
	public double getDealPrice() {
		return dealPrice;
	}
	public void setDealPrice(double dealPrice) {
		this.dealPrice = dealPrice;
	}
	public double getDealTotalPrice() {
		return dealTotalPrice;
	}
	public void setDealTotalPrice(double dealTotalPrice) {
		this.dealTotalPrice = dealTotalPrice;
	}
	/**
	 * The date is kept as a plain String; nothing here parses it or checks its format.
	 */
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public long getCarId() {
		return carId;
	}
	public void setCarId(long carId) {
		this.carId = carId;
	}
	public String getCarIcon() {
		return carIcon;
	}
	public void setCarIcon(String carIcon) {
		this.carIcon = carIcon;
	}
	public String getCarName() {
		return carName;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public String getCarPlateNumber() {
		return carPlateNumber;
	}
	public void setCarPlateNumber(String carPlateNumber) {
		this.carPlateNumber = carPlateNumber;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getEmissionStandardDec() {
		return emissionStandardDec;
	}
	public void setEmissionStandardDec(String emissionStandardDec) {
		this.emissionStandardDec = emissionStandardDec;
	}
	public int getTransferNumber() {
		return transferNumber;
	}
	public void setTransferNumber(int transferNumber) {
		this.transferNumber = transferNumber;
	}
	public int getKeyNumber() {
		return keyNumber;
	}
	public void setKeyNumber(int keyNumber) {
		this.keyNumber = keyNumber;
	}
	public double getStartingPrice() {
		return startingPrice;
	}
	public void setStartingPrice(double startingPrice) {
		this.startingPrice = startingPrice;
	}
	/**
	 * Reads the same auctionStatus field as getAuctionStatus, so the two always return the same
	 * value; a serializer that derives property names from getters would also emit it as a
	 * separate property named actionStatus.
	 */
	public int getActionStatus() {
		return auctionStatus;
	}
	public int getAuctionStatus() {
		return auctionStatus;
	}
	public void setAuctionStatus(int auctionStatus) {
		this.auctionStatus = auctionStatus;
	}
	/**
	 * userIsFollow, isUserOwnCar and isUserBuyCar are Strings, not booleans, and are stored and
	 * returned untouched, so the code that fills them decides how yes and no are spelled.
	 */
	public String getUserIsFollow() {
		return userIsFollow;
	}
	public void setUserIsFollow(String userIsFollow) {
		this.userIsFollow = userIsFollow;
	}
	public long getCityId() {
		return cityId;
	}
	public void setCityId(long cityId) {
		this.cityId = cityId;
	}
	public long getEmissionStandardId() {
		return emissionStandardId;
	}
	public void setEmissionStandardId(long emissionStandardId) {
		this.emissionStandardId = emissionStandardId;
	}
	public double getRunningKilometers() {
		return runningKilometers;
	}
	public void setRunningKilometers(double runningKilometers) {
		this.runningKilometers = runningKilometers;
	}
	public String getIsUserOwnCar() {
		return isUserOwnCar;
	}
	public void setIsUserOwnCar(String isUserOwnCar) {
		this.isUserOwnCar = isUserOwnCar;
	}
	public String getIsUserBuyCar() {
		return isUserBuyCar;
	}
	public void setIsUserBuyCar(String isUserBuyCar) {
		this.isUserBuyCar = isUserBuyCar;
	}
	/**
	 * timeStamp has no description and no unit enforced here; this getter and setTimeStamp are the
	 * only way in and out of the field.
	 */
	public long getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	
}
