/*
 * Singleton that sends signed messages. sendMsg reads the login user id, session and sign key from
 * ApplicationData and serializes the payload to JSON. It hashes all four values together and
 * passes the tag, user id, session, JSON and hash to the five-argument sendMsg; the key itself is
 * not passed on.
 */
package com.valrorio.app.util.websocket;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.lib.util.MD5Util;
import com.valrorio.app.util.ParseUtil;

public class WebSocketHelper extends WebSocketBaseHelper {
    private static WebSocketHelper mWebSocketHelper = new WebSocketHelper();

    public static WebSocketHelper getInstance(){
        return mWebSocketHelper;
    }

    public void sendMsg(String pushTag, Object dataParam){
        String userId = ApplicationData.getInstance().getLoginUserId();
        String session = ApplicationData.getInstance().getLoginSession();
        String key = ApplicationData.getInstance().getLoginSignKey();
        // 生成数据参数
        String sDateParam = ParseUtil.toJsonString(dataParam);
        //生成数据签名
        String sDataSign = getSignData(userId, session, key, sDateParam);

        sendMsg(pushTag, userId, session, sDateParam, sDataSign);
    }


    /**
     * method:生成用来做sign的数据
     *
     * Arguments:
     *      userId String 当前账号的userId
     *      session String 当前的session
     *      signKey String 当前的signKey
     *      dataParam String 请求参数对应的json字符串
     *
     * Return:
     *      String 用来做sign的数据签名
     */
    private String getSignData(String userId, String session, String signKey, String dataParam){
        String entry_format = "UserId=%s&Session=%s&Key=%s&DataParam=%s";
        // With user "7", session "s", key "k" and payload {"a":1}, the hashed text is
        // UserId=7&Session=s&Key=k&DataParam={"a":1}. A null value is written as "null".
        String entryString = String.format(entry_format, userId, session, signKey, dataParam);
        return MD5Util.MD5(entryString);
    }

}
