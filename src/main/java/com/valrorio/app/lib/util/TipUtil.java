/*
 * Shows toast messages for failed NetData results, using a static Context that setContext must
 * supply first. The generic connection message appears when the device is offline or the HTTP code
 * is not 200. The server's own message appears, and its error code is logged, when the code is 200
 * but the result failed. An offline device with an HTTP-200 failure therefore gets both toasts.
 */
package com.valrorio.app.lib.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.valrorio.app.lib.net.NetData;

/**
 * 提示信息的输出
 */
public class TipUtil {

    private static Context mContext = null;

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * 通用的自动提示错误信息
     * 
     * @param result
     */
    public static void autoTipError(NetData result) {

        if (result != null && !result.isSuccess()) {

            // 弹出网络错误信息
            boolean isOnConnectedErr = false;
            boolean isResultErr = false;

            if (NetHelper.isNetWork(mContext) == false) {
                isOnConnectedErr = true;
            }

            // 弹出服务器错误信息
            if (result.getHttpCode() != 200) {
                isResultErr = true;
            }

            if (isOnConnectedErr || isResultErr) {
                Toast.makeText(mContext, "网络连接错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        }

        if (result != null && result.getHttpCode() == 200 && !result.isSuccess()) {
            Toast.makeText(mContext, result.getErrMsg(), Toast.LENGTH_SHORT).show();
            Log.d("TipError  : ", "TipUtil autoTipError() ErrorCode : " + result.getErrCode());
        }

    }


}
