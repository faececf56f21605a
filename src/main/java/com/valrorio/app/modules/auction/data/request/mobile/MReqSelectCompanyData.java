/*
 * Holds a company id, a city id and a role type for a company-selection request, each stored by
 * its setter unchanged.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqSelectCompanyData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long companyId;  // 公司id
    private long cityId;  // 城市id
    /**
     * The role code is an int, so an instance that is never set already reads 0, the first listed
     * role. Any other int is stored as well.
     */
    private int roleType; // 角色类型  客户经理 0 ；调度 1

    public MReqSelectCompanyData() {
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}
