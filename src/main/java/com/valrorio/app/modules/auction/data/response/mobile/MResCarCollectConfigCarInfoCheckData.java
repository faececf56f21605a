/*
 * Configuration for one inspection item on the seller's car-info form: its ID, its name, whether
 * it is required, and the options to choose from.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家-车辆信息配置-检测项
 */
public class MResCarCollectConfigCarInfoCheckData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 检测项ID */
    private long id;

    /** 名称 */
    private String name;

    /** 是否必填：1 = 必填 */
    private int isRequired;

    /** 可选项 */
    private List<MResCarCollectConfigCarInfoCheckOptionData> options;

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
     * Only 1 means required; 0, the default, and any other value are not marked as required.
     */
    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    /**
     * options has no initializer, so it is null until it is set.
     */
    public List<MResCarCollectConfigCarInfoCheckOptionData> getOptions() {
        return options;
    }

    public void setOptions(List<MResCarCollectConfigCarInfoCheckOptionData> options) {
        this.options = options;
    }
}
