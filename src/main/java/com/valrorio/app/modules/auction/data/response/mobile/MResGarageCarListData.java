/*
 * Describes one car in a user's garage list: the car id, its agent and owner user ids, its status
 * and when that changed, a failure reason, a floor price, the auction car id and session name, the
 * auction start time, and a nested car-details object. Accessors get and set each field directly
 * with no checks. Times are carried as Strings, so no date parsing or formatting happens here.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 车库车辆列表
 */
public class MResGarageCarListData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/** 车辆ID*/
	private long carId;
	/** 车辆经纪人用户ID*/
	private long managerUserId;
	/** 车主用户ID*/
	private long ownUserId;
	/** 车辆状态*/
	private int carStatus;
	/** 车辆状态修改时间*/
	private String statusUpdateTime;
	/** 申请失败原因*/
	private String applyFailedReason;
	/** 底价*/
	private double minPrice;
	
	/** 拍卖车辆ID*/
	private long auctionCarId;
	/** 车辆拍卖场次信息*/
	private String screenName;
	
	/** 车辆拍卖开始时间*/
	private String auctionStartTime;
	
	/** 车辆信息*/
	private MResCarDetailsData carDetails;

	
	public long getCarId() {
		return carId;
	}

	public void setCarId(long carId) {
		this.carId = carId;
	}

	public long getManagerUserId() {
		return managerUserId;
	}

	public void setManagerUserId(long managerUserId) {
		this.managerUserId = managerUserId;
	}

	public long getOwnUserId() {
		return ownUserId;
	}

	public void setOwnUserId(long ownUserId) {
		this.ownUserId = ownUserId;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}

	public String getStatusUpdateTime() {
		return statusUpdateTime;
	}

	public void setStatusUpdateTime(String statusUpdateTime) {
		this.statusUpdateTime = statusUpdateTime;
	}

	public String getApplyFailedReason() {
		return applyFailedReason;
	}

	public void setApplyFailedReason(String applyFailedReason) {
		this.applyFailedReason = applyFailedReason;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * carDetails stays null until setCarDetails is called. The getter returns the very object that
	 * was set, so changes made through it show in this row. Java serialization of the row also
	 * requires that object to be serializable.
	 */
	public MResCarDetailsData getCarDetails() {
		return carDetails;
	}

	public void setCarDetails(MResCarDetailsData carDetails) {
		this.carDetails = carDetails;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public long getAuctionCarId() {
		return auctionCarId;
	}

	public void setAuctionCarId(long auctionCarId) {
		this.auctionCarId = auctionCarId;
	}

	public String getAuctionStartTime() {
		return auctionStartTime;
	}

	public void setAuctionStartTime(String auctionStartTime) {
		this.auctionStartTime = auctionStartTime;
	}
}
