/*
 * Holds a user's app notification settings: push on or off, a do-not-disturb window given by start
 * and end times, and whether bids on followed cars trigger sound or vibration. Flags are ints and
 * times are longs, stored and returned without checks, so a window whose end is earlier than its
 * start is stored as given.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 更改或初始化 用户app界面设置
 */
public class MResUserSettingData  implements Serializable{
	private static final long serialVersionUID = 1L;

	/** 是否推送*/
	private int isOpenPush;
	/** 免打扰开始时间*/
	private long undisturbStartTime;
	/** 免打扰结束时间*/
	private long undisturbEndTime;
	/** 关注车辆出价是否声音提醒*/
	private int isOpenVoice;
	/** 关注车辆出价是否震动提醒*/
	private int isOpenVibration;
	public int getIsOpenPush() {
		return isOpenPush;
	}
	public void setIsOpenPush(int isOpenPush) {
		this.isOpenPush = isOpenPush;
	}
	public long getUndisturbStartTime() {
		return undisturbStartTime;
	}
	public void setUndisturbStartTime(long undisturbStartTime) {
		this.undisturbStartTime = undisturbStartTime;
	}
	public long getUndisturbEndTime() {
		return undisturbEndTime;
	}
	public void setUndisturbEndTime(long undisturbEndTime) {
		this.undisturbEndTime = undisturbEndTime;
	}
	public int getIsOpenVoice() {
		return isOpenVoice;
	}
	public void setIsOpenVoice(int isOpenVoice) {
		this.isOpenVoice = isOpenVoice;
	}
	public int getIsOpenVibration() {
		return isOpenVibration;
	}
	public void setIsOpenVibration(int isOpenVibration) {
		this.isOpenVibration = isOpenVibration;
	}
}
