/*
 * Display model for one row under a group: title text and status text, each with its own color,
 * plus an index. The color ints default to 0 and the texts to null until they are set.
 */
package com.valrorio.app.module.collect.entity;

public class SubData {

    private String titleText;
    private int titleTextColor;

    private String statusText;
    private int statusTextColor;

    /**
     * Stays at -1 until setIndex is called, so -1 means no index has been assigned.
     */
    private int index = -1;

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

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
