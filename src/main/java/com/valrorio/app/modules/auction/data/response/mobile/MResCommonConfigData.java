/*
 * One shared configuration entry made of a string key and a string value; there are no typed
 * accessors, so callers convert the value themselves.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 公共配置
 */
public class MResCommonConfigData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 配置键 */
    private String key;

    /** 配置值 */
    private String strValue;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}
