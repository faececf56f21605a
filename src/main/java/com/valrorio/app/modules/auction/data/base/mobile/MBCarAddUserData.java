/*
 * Serializable holder for the uploader's user ID and shop ID that go with a car upload; both stay
 * 0 until they are set.
 */
package com.valrorio.app.modules.auction.data.base.mobile;

import java.io.Serializable;

/**
 * 车辆上传-用户信息
 */
public class MBCarAddUserData implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read back after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    /** 上传用户ID */
    private long userId;

    /** 车行(公司)ID */
    private long shopId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
