/*
 * Serializable record of one condition-check result: the checked item's id, the ids of the options
 * chosen for it, and whether it is normal (1) or abnormal (2). MBCarAddCarDetailData keeps these
 * records in its workInfo list.
 */
package com.valrorio.app.modules.auction.data.base.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆上传-车辆详情(工况详情列表)
 */
public class MBCarAddDetailWorkListData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 工况检测项目ID
     */
    private long checkItemId;

    /**
     * 工况检测选项ID列表
     */
    private List<Long> checkItemOptionIds;

    /**
     * 工况状态（1|正常；2|异常）
     */
    private int vaildStatus;

    public long getCheckItemId() {
        return checkItemId;
    }

    public void setCheckItemId(long checkItemId) {
        this.checkItemId = checkItemId;
    }

    /**
     * The option ids are boxed Longs, and the list is returned as stored.
     */
    public List<Long> getCheckItemOptionIds() {
        return checkItemOptionIds;
    }

    public void setCheckItemOptionIds(List<Long> checkItemOptionIds) {
        this.checkItemOptionIds = checkItemOptionIds;
    }

    /**
     * An unset instance holds 0, which is neither the normal nor the abnormal code.
     */
    public int getVaildStatus() {
        return vaildStatus;
    }

    public void setVaildStatus(int vaildStatus) {
        this.vaildStatus = vaildStatus;
    }
}
