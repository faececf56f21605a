/*
 * Configuration for one vehicle-document item on the seller's form: its ID, name and description,
 * flags for whether it is required and whether it takes several images, and a sample thumbnail. It
 * matches the car-appearance item except that it also has a description.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 卖家-车辆信息配置-车辆证件
 */
public class MResCarCollectConfigCarInfoProcedureData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 证件项ID */
    private long id;

    /** 名称 */
    private String name;

    /** 说明 */
    private String desc;

    /** 是否必填：1 = 必填 */
    private int isRequired;

    /** 是否可多张：1 = 可多张 */
    private int isMulti;

    /** 示例缩略图 */
    private String procedureThumb;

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
     * The flags are ints, not booleans: 1 means yes, and the default 0 is not marked as yes.
     */
    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * Only 1 marks the document as taking several images.
     */
    public int getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(int isMulti) {
        this.isMulti = isMulti;
    }

    /**
     * A sample picture shown for this document.
     */
    public String getProcedureThumb() {
        return procedureThumb;
    }

    public void setProcedureThumb(String procedureThumb) {
        this.procedureThumb = procedureThumb;
    }
}
