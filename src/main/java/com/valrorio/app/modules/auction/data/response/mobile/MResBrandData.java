/*
 * A node in the brand, manufacturer, series and model hierarchy. Each node holds an ID, a name and
 * child nodes of the same type, so one type serves every level.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆上传-品牌配置(品牌、厂家、车系、车型)
 */
public class MResBrandData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Id */
    private long id;

    /** 名称 */
    private String name;

    /** 下级列表 */
    private List<MResBrandData> children;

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
     * Unlike the child list in MResCarSelectionConditionData, children has no initializer, so it
     * is null until it is set.
     */
    public List<MResBrandData> getChildren() {
        return children;
    }

    public void setChildren(List<MResBrandData> children) {
        this.children = children;
    }
}
