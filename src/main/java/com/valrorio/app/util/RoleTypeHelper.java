/*
 * Classifies the logged-in user by the numeric role type on the login data held by the LoginModel
 * singleton. getRoleType maps a missing login to -1. No role check matches -1, so with no login
 * every check returns false.
 */
package com.valrorio.app.util;

import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.model.LoginModel;

public class RoleTypeHelper {

    public static int getRoleType( UserLoginData data ) {
        return data != null ? data.getRoleType() : -1;
    }

    /**
     * 判断是否为平台工作人员
     * 返回true为平台工作人员，false不是平台工作人员
     */
    public static boolean isPlatformStaff(){
        int roleType = getRoleType(LoginModel.getInstance().getUserLogin());
        return 2 == roleType;
    }

    /**
     * 判断是否为公司老板
     * 如果返回true 是公司老板，false不是公司老板
     */
    public static boolean isShopBoss(){
        int roleType = getRoleType(LoginModel.getInstance().getUserLogin());
        // Two role values, 3 and 1, both count as boss here.
        return 3 == roleType || 1 == roleType;
    }
    /**
     * 判断是否为公司普通员工
     * 如果返回true 是公司普通员工
     */
    public static boolean isShopStaff(){
        int roleType = getRoleType(LoginModel.getInstance().getUserLogin());
        return  4 == roleType;
    }

}
