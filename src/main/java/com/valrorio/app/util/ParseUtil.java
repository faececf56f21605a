/*
 * Thin fastjson wrapper with guards against empty input. Serialization goes straight to
 * JSON.toJSONString. The parsers treat null or empty text as no data: parseMap and parseObject
 * then return null, and parseArray returns an empty list.
 */
package com.valrorio.app.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseUtil extends AutoParseUtil {

    public static String toJsonString(Object aJson) {
        return JSON.toJSONString(aJson);
    }

    public static Map<String, String> parseMap(String aData) {
        if (!TextUtils.isEmpty(aData)) {
            // The anonymous TypeReference subclass keeps the generic type, so the values come back
            // as a HashMap of String to String.
            return JSON.parseObject(aData, new TypeReference<HashMap<String, String>>() {});
        }
        return null;
    }

    /** 不能直接解析Object，要使用String才能解析 */
    public static <T> T parseObject(String aJson, Class<T> aClass) {
        if (!TextUtils.isEmpty(aJson)) {
            return JSON.parseObject(aJson, aClass);
        }
        return null;
    }

    public static <T> List<T> parseArray(String aJson, Class<T> aClass) {
        List<T> aList = null;
        if (!TextUtils.isEmpty(aJson)) {
            aList = JSON.parseArray(aJson, aClass);
        }

        // Covers both empty input and a null result from fastjson, so parseArray never returns
        // null and callers can iterate without checking.
        if (aList == null) {
            aList = new ArrayList<T>();
        }
        return aList;
    }

}
