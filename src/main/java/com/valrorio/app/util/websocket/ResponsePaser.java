/*
 * Turns raw socket text into typed results in two steps. parseResponse splits a frame into its
 * push tag and its data text. parseResponseData then reads errCode, errMsg and data from that JSON
 * text into a JsonResponseData, decoding data as one object or as a list of clazz.
 */
package com.valrorio.app.util.websocket;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 解析数据帮助类
 */

public class ResponsePaser {
    private static final String RES_PUSH_TAG = "PushTag:";
    private static final String RES_DATA = "Data:";

    /**
     * 解析返回的信息
     */
    static ResponseMessage parseResponse(String response){
        boolean isSuccess = false;
        String[] array = null;
        if (!TextUtils.isEmpty(response)){
            // The limit of 2 splits only at the first run of whitespace, so spaces inside the data
            // survive. "PushTag:common/heart Data:{...}" gives tag "common/heart" and data
            // "{...}". "PushTag: x Data:{}" fails, because the second part starts with "x", and
            // the method returns null.
            array = response.split("\\s+", 2);
            if (array.length >=2 &&
                    array[0].startsWith(RES_PUSH_TAG) &&
                    array[1].startsWith(RES_DATA)){
                isSuccess = true;
            }
        }

        ResponseMessage responseMessage = null;
        if(isSuccess && array.length >= 2){
            responseMessage = new ResponseMessage();
            responseMessage.pushTag = array[0].substring(RES_PUSH_TAG.length());

            responseMessage.data = array[1].substring(RES_DATA.length());
        }

        return responseMessage;
    }

    /**
     * method:解析服务器端返回的数据参数
     *
     * Arguments:
     *      data String 接口返回的数据
     *      clazz Class<?> 数据的实体信息
     *      isList boolean 数据是否为list
     *
     * Return:
     *      JsonResponseData 解析后的json数据
     */
    static JsonResponseData parseResponseData(String data, Class<?> clazz, boolean isList){
        JsonResponseData result = new JsonResponseData();
        // Malformed JSON makes fastjson throw here, outside the try blocks, so the exception
        // reaches the caller.
        JSONObject json = JSON.parseObject(data);
        if(json != null){
            try {
                Integer errCode = json.getInteger("errCode");
                // A missing errCode becomes 0. Each field has its own try, so a bad field leaves
                // the others filled.
                result.errCode = errCode == null ? 0 : errCode;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                result.errMsg = json.getString("errMsg");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // For a list, the data field is re-serialized to a string and parsed as an array
                // of clazz.
                if (isList) {
                    result.data = JSON.parseArray(json.getString("data"), clazz);
                } else {
                    result.data = json.getObject("data", clazz);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
