package com.valrorio.app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Parses the speech recognizer's dictation (iat) result.
 */
public class JsonParser {

    /**
     * Joins the first candidate word of each slot: {"ws":[{"cw":[{"w":"..."}]}]}. "" on bad JSON.
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = JSON.parseObject(json).getJSONArray("ws");
            for (int i = 0; words != null && i < words.size(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                if (items == null || items.isEmpty()) continue;
                JSONObject obj = items.getJSONObject(0);
                String w = obj.getString("w");
                if (w != null) ret.append(w);
            }
        } catch (Exception e) {
            return "";
        }
        return ret.toString();
    }
}
