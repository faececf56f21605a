package com.valrorio.app.modules.auction.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 登录信息
 */
public class MResUserLoginData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户Id */
    private long userId;

    /** 用户名 */
    private String userName;

    /** 手机号 */
    private String phone;

    /** 会话Id */
    private String session;

    /** 角色类型 */
    private int roleType;

    /** 城市Id */
    private long cityId;

    /** 可选公司列表 */
    private List<MResCompanyListData> companyList = Lists.newArrayList();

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public List<MResCompanyListData> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<MResCompanyListData> companyList) {
        this.companyList = companyList;
    }
}
