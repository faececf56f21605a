/*
 * A company the user can choose, holding its ID and name, a role type code and a city ID.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 可选公司
 */
public class MResCompanyListData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 公司Id */
    private long companyId;

    /** 公司名称 */
    private String name;

    /** 角色类型 */
    private int roleType;

    /** 城市Id */
    private long cityId;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Role type codes are not listed here; the default is 0.
     */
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
}
