/*
 * Combines the global push flag with a do-not-disturb window: the same two long times that
 * MReqUserPushUndisturbSettingData carries alone.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqUserPushSettingData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int isOpenPush;   //全局开启否关闭 0  否开启 1
    /**
     * Nothing checks that the start comes before the end, and either one reads 0 if unset.
     */
    private long undisturbStartTime; // 免打扰开始时间 cur_timestamp - 日志
    private long undisturbEndTime;  // 免打扰结束时间 cur_timestamp - 日志

    public MReqUserPushSettingData() {
    }

    public int getIsOpenPush() {
        return isOpenPush;
    }

    public void setIsOpenPush(int isOpenPush) {
        this.isOpenPush = isOpenPush;
    }

    public long getUndisturbStartTime() {
        return undisturbStartTime;
    }

    public void setUndisturbStartTime(long undisturbStartTime) {
        this.undisturbStartTime = undisturbStartTime;
    }

    public long getUndisturbEndTime() {
        return undisturbEndTime;
    }

    public void setUndisturbEndTime(long undisturbEndTime) {
        this.undisturbEndTime = undisturbEndTime;
    }
}
