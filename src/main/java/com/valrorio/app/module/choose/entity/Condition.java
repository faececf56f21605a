/*
 * Row model for the filter-condition list. style marks a row as either a group title, which
 * carries a label, or a selectable option, which carries its showType category and its condition
 * data.
 */
package com.valrorio.app.module.choose.entity;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarSelectionConditionData;

/**
 * 筛选条件列表数据：style 1 为分组标题，2 为可选条件
 */
public class Condition {

    public static final int STYLE_TITLE = 1;
    public static final int STYLE_OPTION = 2;

    /**
     * The group title text of a title row.
     */
    private String label;

    /**
     * Meant to be STYLE_TITLE or STYLE_OPTION; nothing here checks the value.
     */
    private int style;

    /**
     * The category of an option, one of ConditionDataUtils.SHOW_TYPE_*.
     */
    private int showType;

    /**
     * The condition that an option row stands for.
     */
    private MResCarSelectionConditionData conditionData;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public MResCarSelectionConditionData getConditionData() {
        return conditionData;
    }

    public void setConditionData(MResCarSelectionConditionData conditionData) {
        this.conditionData = conditionData;
    }
}
