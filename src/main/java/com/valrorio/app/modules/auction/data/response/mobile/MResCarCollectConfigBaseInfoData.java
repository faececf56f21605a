/*
 * Groups the option lists for the seller's basic-info form: emission standards and colours as
 * MResEnumData entries and required item names as strings. None of the lists is initialised, so
 * each getter returns null until its setter runs.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家-收货配置
 */
public class MResCarCollectConfigBaseInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 排放标准
     */
    private List<MResEnumData> discharges;
    /**
     * 车辆颜色
     */
    private List<MResEnumData> colors;
    /**
     * 必填项
     */
    private List<String> requiredItems;

    public List<MResEnumData> getDischarges() {
        return discharges;
    }

    public void setDischarges(List<MResEnumData> discharges) {
        this.discharges = discharges;
    }

    public List<MResEnumData> getColors() {
        return colors;
    }

    public void setColors(List<MResEnumData> colors) {
        this.colors = colors;
    }

    public List<String> getRequiredItems() {
        // Returns the stored reference, so edits made through it alter this object.
        return requiredItems;
    }

    public void setRequiredItems(List<String> requiredItems) {
        this.requiredItems = requiredItems;
    }

}
