package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 我的-用户信息
 */
public class MResUserInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户Id */
    private long userId;

    /** 用户名 */
    private String userName;

    /** 头像地址 */
    private String headUrl;

    /** 所在城市 */
    private String cityName;

    /** 车库车辆数 */
    private int garageCarCount;

    /** 买车记录数 */
    private int buyCarCount;

    /** 卖车记录数 */
    private int sellerCarCount;

    /** 未读消息数 */
    private int unReadMessageCount;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getGarageCarCount() {
        return garageCarCount;
    }

    public void setGarageCarCount(int garageCarCount) {
        this.garageCarCount = garageCarCount;
    }

    public int getBuyCarCount() {
        return buyCarCount;
    }

    public void setBuyCarCount(int buyCarCount) {
        this.buyCarCount = buyCarCount;
    }

    public int getSellerCarCount() {
        return sellerCarCount;
    }

    public void setSellerCarCount(int sellerCarCount) {
        this.sellerCarCount = sellerCarCount;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }
}
