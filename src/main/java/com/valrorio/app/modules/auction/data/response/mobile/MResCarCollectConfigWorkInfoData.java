/*
 * Wraps a single list of work-check items for the seller upload step; the list is null until
 * setCheckItems runs, and the setter keeps the caller's list rather than a copy.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家-上传工况信息检测配置
 */
public class MResCarCollectConfigWorkInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 检测项
     */
    private List<MResCarCollectConfigWorkInfoCheckData> checkItems;

    /**
     * @see #checkItems
     */
    public List<MResCarCollectConfigWorkInfoCheckData> getCheckItems() {
        return checkItems;
    }

    /**
     * @see #checkItems
     */
    public void setCheckItems(List<MResCarCollectConfigWorkInfoCheckData> checkItems) {
        this.checkItems = checkItems;
    }

}
