/*
 * Profile of an account manager: avatar URL, name, city, phone and slogan, all held as strings
 * with plain getters and setters and no validation.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 客户经理详情
 */
public class MResAccountManagerDetailsData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 头像地址 */
    private String headUrl;

    /** 姓名 */
    private String userName;

    /** 所在城市 */
    private String cityName;

    /** 电话 */
    private String phone;

    /** 签名 */
    private String slogan;

    /**
     * Strings that are never set stay null, so views that read them must handle null.
     */
    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The phone is kept exactly as received; the format check of CheckLoginDataUtils.checkPhone is
     * not applied here.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
}
