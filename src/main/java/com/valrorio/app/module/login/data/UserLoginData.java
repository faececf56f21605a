/*
 * Extends the mobile login response with its own cityId field, overriding the getter and setter so
 * the city value is held in this subclass rather than in the parent.
 */
package com.valrorio.app.module.login.data;

import com.valrorio.app.modules.auction.data.response.mobile.MResUserLoginData;

/**
 * Description: <登录信息>. <br>
 * CityId
 */
public class UserLoginData extends MResUserLoginData
{
    //所在城市
    private long cityId;
    
    /**
     * <默认构造函数>
     */
    public UserLoginData()
    {
        super();
    }
    
    @Override
    public long getCityId()
    {
        return cityId;
    }
    
    @Override
    public void setCityId(long cityId)
    {
        this.cityId = cityId;
    }
    
}
