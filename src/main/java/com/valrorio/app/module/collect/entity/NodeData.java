/*
 * Display model for an expandable group row: title and description text, each with its own color,
 * a list of SubData rows and an expanded flag. Getters and setters are plain, with no checks.
 */
package com.valrorio.app.module.collect.entity;

import java.util.List;

public class NodeData {

    private String titleText;
    private int titleTextColor;

    private String descText;
    private int descTextColor;

    /**
     * This list stays null until setSubDataList is called, unlike ItemData's children, so readers
     * must handle a missing list.
     */
    private List<SubData> mSubDataList;

    /**
     * Defaults to false, so a new node starts with the flag off.
     */
    private boolean isExpand;

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public int getDescTextColor() {
        return descTextColor;
    }

    public void setDescTextColor(int descTextColor) {
        this.descTextColor = descTextColor;
    }

    public List<SubData> getSubDataList() {
        return mSubDataList;
    }

    public void setSubDataList(List<SubData> subDataList) {
        this.mSubDataList = subDataList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
