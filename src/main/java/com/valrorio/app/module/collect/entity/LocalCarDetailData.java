/*
 * Car detail data plus a local id and a last-edit time, so that drafts kept on the device can be
 * told apart from server records, whose local id is 0.
 */
package com.valrorio.app.module.collect.entity;

import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddCarDetailData;

/**
 * 本地保存的采集车辆(草稿)，以JSON存入Storage("LocalCar")
 */
public class LocalCarDetailData extends MBCarAddCarDetailData {

    /**
     * Fixed serialization version, so later member changes do not by themselves break reading
     * older serialized copies.
     */
    private static final long serialVersionUID = 1L;

    /** 本地ID(创建时的时间戳)，0 = 服务器数据 */
    private long localId;

    /** 本地最后修改时间(yyyy-MM-dd HH:mm:ss) */
    private String lastUpdateDate;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
