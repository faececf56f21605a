/*
 * Configuration for one working-condition check item: its ID, its name and its options. Unlike the
 * car-info check item, it has no required flag.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家-工况配置-检测项
 */
public class MResCarCollectConfigWorkInfoCheckData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 检测项ID */
    private long id;

    /** 名称 */
    private String name;

    /** 可选项 */
    private List<MResCarCollectConfigWorkInfoCheckOptionData> options;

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
     * options has no initializer, so it is null until it is set.
     */
    public List<MResCarCollectConfigWorkInfoCheckOptionData> getOptions() {
        return options;
    }

    public void setOptions(List<MResCarCollectConfigWorkInfoCheckOptionData> options) {
        this.options = options;
    }
}
