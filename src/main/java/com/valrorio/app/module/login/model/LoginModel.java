/*
 * Holds the current user's login data as a process-wide singleton, loaded from StorageUtil when
 * the instance is created and written back each time it is replaced. Login state, user id and
 * session are all derived from whether that data is null, so setUserLogin(null) doubles as
 * sign-out. Company id and the remembered accounts for password, SMS and automatic login live only
 * in StorageUtil and are read through on each call. logout clears the data and posts a
 * login-invalid event on the default EventBus.
 */
package com.valrorio.app.module.login.model;

import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: <用户登录信息>. <br> 
 */
public class LoginModel
{
    /**
     * Created eagerly, so the constructor reads the stored login info once, on first use of the
     * class.
     */
    private static LoginModel mLoginModel = new LoginModel();
    
    // 登录信息
    private UserLoginData mUserLoginData;
    
    private String mLastLoginUserid;
    
    public static LoginModel getInstance()
    {
        return mLoginModel;
    }
    
    private LoginModel()
    {
        mUserLoginData = getStoredUserLogin();
    }
    
    /**
     * Description: <登录获取的信息>. <br> 
     * @return
     */
    private UserLoginData getStoredUserLogin()
    {
        return StorageUtil.getLastLoginInfo();
    }

    public UserLoginData getUserLogin()
    {
    	return mUserLoginData;
    }
    
    /**
     * Description: <登录成功后的信息>. <br> 
     * @param userLogin
     */
    public void setUserLogin(UserLoginData userLogin)
    {
        mUserLoginData = userLogin;
        saveUserLoginInfo(mUserLoginData);
    }

    private void saveUserLoginInfo(UserLoginData userLogin)
    {
        StorageUtil.saveLastLoginInfo(userLogin);
    }

    /**
     * Description: <获取用户登录情况>. <br>
     * @return
     */
    public boolean isLogin()
    {
        return mUserLoginData != null;
    }

    /**
     * Description: <获取登录的userId>. <br>
     * @return
     */
    public String getLoginUserId()
    {
       // Returns an empty string, not null, when logged out; otherwise the user id converted with
       // String.valueOf.
       return mUserLoginData != null ? String.valueOf(mUserLoginData.getUserId()) : "";
    }
    
    public String getLoginSignKey(){
    	return "";
    }
    
    /**
     * Description: <获取登录后服务器返回的sessionId>. <br> 
     * @return
     */
    public String getLoginSession()
    {
        return (mUserLoginData != null) ? mUserLoginData.getSession() : "";
    }

    public void setCompanyId(long companyId, int roleType) {
    	StorageUtil.saveCompanyId(companyId);
    	// The company id is saved even when logged out, but the role type is only applied and
    	// persisted when login data exists.
    	if (mUserLoginData != null) {
    		mUserLoginData.setRoleType(roleType);
    		saveUserLoginInfo(mUserLoginData);
		}
    }
    
    public long getCompanyId() {
    	return StorageUtil.getCompanyId();
    }
    
    public String getLastLoginUserId() {
    	return mLastLoginUserid;
    }
    
    public void saveLoginAccountForSms(String account) {
    	StorageUtil.saveLoginMobileForSms(account);
    }
    
    public String getLoginAccountForSms() {
    	return StorageUtil.getLoginMobileForSms();
    }
    
    public void saveLoginAccountForPwd(String account) {
    	StorageUtil.saveLoginMobileForPwd(account);
    }
    
    public String getLoginAccountForPwd() {
    	return StorageUtil.getLoginMobileForPwd();
    }
    
    public void saveLoginMobileForAuto(String account){
        StorageUtil.saveLoginMobileForAuto(account);
    }
    
    
    public String getLoginMobileForAuto(){
       return StorageUtil.getLoginMobileForAuto();
    }

    /**
     * Description: <退出登录>. <br> 
     */
    public void logout(boolean isByUser)
    {
        setUserLogin(null);
        // Only a user-initiated logout also resets the stored company id to -1; either way the
        // posted event carries isByUser so listeners can tell the two cases apart.
        if (isByUser) {
            mLastLoginUserid = null;
            StorageUtil.saveLastLoginInfo(null);
            StorageUtil.saveCompanyId(-1L);
		}
        EventBus.getDefault().post(new DataEvent.OnLoginInvaildEvent(isByUser));
    }
    
}
