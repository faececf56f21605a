/*
 * One option of a working-condition check item. It holds only an ID and a name, with no photo or
 * sample-image fields.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 卖家-工况配置-检测项选项
 */
public class MResCarCollectConfigWorkInfoCheckOptionData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 选项ID */
    private long id;

    /** 选项名称 */
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
