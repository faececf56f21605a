/*
 * A generic ID-and-name pair for enumerated options; the two fields default to 0 and null.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 枚举数据
 */
public class MResEnumData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Id */
    private long id;

    /** 名称 */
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
