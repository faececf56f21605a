/*
 * One sort choice for the car list, pairing an ID with a display name.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 车辆列表排序
 */
public class MResCarListSortData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 排序Id */
    private long sortId;

    /** 排序名称 */
    private String sortName;

    public long getSortId() {
        return sortId;
    }

    public void setSortId(long sortId) {
        this.sortId = sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
