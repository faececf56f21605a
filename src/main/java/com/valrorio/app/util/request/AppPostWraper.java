package com.valrorio.app.util.request;

import android.util.Log;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.data.Constants;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.lib.net.Post;

/**
 * 应用的请求：带上登录的UserId和Session，登录失效时注销本地登录
 */
public class AppPostWraper extends Post {

    public static boolean IS_DEBUG = false;

    public AppPostWraper(String url) {
        super(url);
    }

    @Override
    public void doPost() {
        // Named as the websocket requests name them; empty when nobody is logged in.
        addParam("UserId", ApplicationData.getInstance().getLoginUserId());
        addParam("Session", ApplicationData.getInstance().getLoginSession());
        super.doPost();
    }

    @Override
    protected void onResult(NetData result) {
        if (IS_DEBUG) {
            Log.i("AppPostWraper", "errCode：" + result.getErrCode() + " result：" + result.getResult());
        }
        if (result.getErrCode() == Constants.POST_RESULT_CODE_NEED_LOGIN
                || result.getErrCode() == Constants.POST_RESULT_CODE_OTHER_LOGIN) {
            ApplicationData.getInstance().loginInvaild(false);
        }
        super.onResult(result);
    }
}
