/*
 * Gathers the home-page payload for a mobile client: broadcast text, whether an auction exists,
 * the live session id, the banner list, a countdown, the auction status and duration, and match
 * and follow counts. All accessors read and write their fields directly. bannerList begins as an
 * empty ArrayList built by Guava, so a fresh instance returns an empty list rather than null.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据
 */
public class MResHomeData  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**! 直播/推送内容*/
	private String liveBroadcastContent;
	/** 是否有拍卖*/
	private int isHaveAuction;
	/**! 直播/正在拍卖的拍卖场次Id*/
	private long liveBroadcastScreenId;
	/** 首页轮播信息 */
	private List<MResHomeBannerData> bannerList = Lists.newArrayList();
	/** 倒计时-场次开始时间或者起拍时间*/
	private long timeduration;
	/** 拍卖状态 1-未开始 3-正在拍卖 */
	private int auctionStatus;
	/** 场次持续时间长度 */
	private long auctionDuration;
	/** 匹配成功数量*/
	private int matchNumber;
	/** 关注数量*/
	private int followNumber;
	
	
	
	public String getLiveBroadcastContent() {
		return liveBroadcastContent;
	}
	public void setLiveBroadcastContent(String liveBroadcastContent) {
		this.liveBroadcastContent = liveBroadcastContent;
	}
	public int getIsHaveAuction() {
		return isHaveAuction;
	}
	public void setIsHaveAuction(int isHaveAuction) {
		this.isHaveAuction = isHaveAuction;
	}
	public long getLiveBroadcastScreenId() {
		return liveBroadcastScreenId;
	}
	public void setLiveBroadcastScreenId(long liveBroadcastScreenId) {
		this.liveBroadcastScreenId = liveBroadcastScreenId;
	}
	public int getAuctionStatus() {
		return auctionStatus;
	}
	public void setAuctionStatus(int auctionStatus) {
		this.auctionStatus = auctionStatus;
	}
	/**
	 * timeduration and auctionDuration are plain longs with no unit fixed here. The unit is set by
	 * the code that fills them, and the client must read them in that same unit.
	 */
	public long getTimeduration() {
		return timeduration;
	}
	public void setTimeduration(long timeduration) {
		this.timeduration = timeduration;
	}
	public List<MResHomeBannerData> getBannerList() {
		return bannerList;
	}
	/**
	 * Replaces the list reference without copying it, so passing null here makes getBannerList
	 * return null.
	 */
	public void setBannerList(List<MResHomeBannerData> bannerList) {
		this.bannerList = bannerList;
	}
	public long getAuctionDuration() {
		return auctionDuration;
	}
	public void setAuctionDuration(long auctionDuration) {
		this.auctionDuration = auctionDuration;
	}
	public int getMatchNumber() {
		return matchNumber;
	}
	public void setMatchNumber(int matchNumber) {
		this.matchNumber = matchNumber;
	}
	public int getFollowNumber() {
		return followNumber;
	}
	public void setFollowNumber(int followNumber) {
		this.followNumber = followNumber;
	}
	
}
