/*
 * Configuration for one car-appearance photo slot: its ID and name, flags for whether it is
 * required and whether it takes several photos, and a sample thumbnail. It has no description
 * field.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 卖家-车辆信息配置-车辆外观
 */
public class MResCarCollectConfigCarInfoShowData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 展示项ID */
    private long id;

    /** 名称 */
    private String name;

    /** 是否必填：1 = 必填 */
    private int isRequired;

    /** 是否可多张：1 = 可多张 */
    private int isMulti;

    /** 示例缩略图 */
    private String showThumb;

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

    /**
     * 1 means required; the default 0 is not marked as required.
     */
    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * Only 1 is documented, meaning several photos are allowed.
     */
    public int getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(int isMulti) {
        this.isMulti = isMulti;
    }

    /**
     * The sample picture for this slot.
     */
    public String getShowThumb() {
        return showThumb;
    }

    public void setShowThumb(String showThumb) {
        this.showThumb = showThumb;
    }
}
