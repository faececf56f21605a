/*
 * Holds app-wide settings in a lazily created singleton: server, API and websocket addresses all
 * derived from one base host, external storage paths, the Weixin app id and a debug code. Login
 * questions are not answered here but forwarded to the LoginModel singleton.
 */
package com.valrorio.app.framework.data;

import android.os.Environment;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.module.login.model.LoginModel;

public class ApplicationData {
    public static final boolean IS_DEBUG = false;
    public static final int VERSION = 2;

    private ApplicationData(){
        // The default host is set at construction, so every derived address is filled in before
        // any getter is called.
        setBaseUrl("server.example");

    }

    private static final String DEBUG_CODE = "@@81265@@";//开启debug模式密码

    public void setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        this.mServerUrl = String.format("http://%s/auction/m/", baseUrl);
        mWebSocketRequestUri = String.format("ws://%s/auction/websocket/request", baseUrl);
        mWebSocketResponseUri = String.format("ws://%s/auction/websocket/response", baseUrl);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    private String mBaseUrl;//服务器跟地址

    private String mServerUrl;//服务器接口地址
    private String mWxAppId;//微信appid

    public String getWebSocketRequestUri() {
        return mWebSocketRequestUri;
    }

    private String mWebSocketRequestUri;

    public String getWebSocketResponseUri() {
        return mWebSocketResponseUri;
    }

    private String mWebSocketResponseUri;//socket地址


    public static String getDebugCode() {
        return DEBUG_CODE;
    }

    private static ApplicationData sApplicationData;

    /**
     * The first call builds the instance, which starts with the default host.
     */
    public static ApplicationData getInstance() {
        if (sApplicationData == null) {
            sApplicationData = new ApplicationData();
        }
        return sApplicationData;
    }

    /**
     * After this, the next getInstance builds a fresh instance, so a host set by setBaseUrl and
     * the Weixin app id are lost.
     */
    public static void destoryInstance() {
        sApplicationData = null;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    /**
     * Path is external storage root, then package name, then "/real/", ending in a slash.
     */
    public String getNotTempDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/" + AppApplication.getInstance().getPackageName() + "/real/";
    }

    /**
     * Same layout as getNotTempDir but ending in "/temp/".
     */
    public String getTempDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/" + AppApplication.getInstance().getPackageName() + "/temp/";
    }

    /**
     * Login state lives in LoginModel; none is kept here.
     */
    public boolean isLogin() {
        return LoginModel.getInstance().isLogin();
    }

    public String getLoginUserId() {
        return LoginModel.getInstance().getLoginUserId();
    }

    public String getLoginSignKey() {
        return LoginModel.getInstance().getLoginSignKey();
    }

    public String getLoginSession() {
        return LoginModel.getInstance().getLoginSession();
    }

    /**
     * byUser is passed straight to LoginModel.logout.
     */
    public void loginInvaild(boolean byUser) {
        LoginModel.getInstance().logout(byUser);
    }

    public String getWxAppId() {
        return mWxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.mWxAppId = wxAppId;
    }

}
