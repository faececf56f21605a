/*
 * A node of the car filter tree, holding a condition ID, a name and child conditions of the same
 * type, so nesting can go to any depth.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆筛选条件
 */
public class MResCarSelectionConditionData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 条件Id */
    private long conditionId;

    /** 名称 */
    private String name;

    /** 下级条件 */
    private List<MResCarSelectionConditionData> child = Lists.newArrayList();

    public long getConditionId() {
        return conditionId;
    }

    public void setConditionId(long conditionId) {
        this.conditionId = conditionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * child starts as an empty list, so a leaf node returns an empty list rather than null unless
     * setChild is passed null.
     */
    public List<MResCarSelectionConditionData> getChild() {
        return child;
    }

    public void setChild(List<MResCarSelectionConditionData> child) {
        this.child = child;
    }
}
