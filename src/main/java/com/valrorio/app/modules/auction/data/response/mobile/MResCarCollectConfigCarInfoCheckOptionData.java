/*
 * One selectable option of an inspection item. It holds an ID, a name and a description, a type
 * flag for whether choosing it needs a photo, a flag for whether several photos are allowed, and a
 * sample thumbnail URL.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 卖家-车辆信息配置-检测项选项
 */
public class MResCarCollectConfigCarInfoCheckOptionData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 选项ID */
    private long id;

    /** 选项名称 */
    private String name;

    /** 说明 */
    private String desc;

    /** 类型：1 = 需要拍照 */
    private int type;

    /** 是否可多张：1 = 可多张 */
    private int isMulti;

    /** 示例缩略图 */
    private String checkThumb;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Only 1 is documented, meaning a photo is needed; the default is 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only 1 is documented, meaning several images are allowed; the default is 0.
     */
    public int getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(int isMulti) {
        this.isMulti = isMulti;
    }

    /**
     * This is a sample picture to show the user, not an image the user has uploaded.
     */
    public String getCheckThumb() {
        return checkThumb;
    }

    public void setCheckThumb(String checkThumb) {
        this.checkThumb = checkThumb;
    }
}
