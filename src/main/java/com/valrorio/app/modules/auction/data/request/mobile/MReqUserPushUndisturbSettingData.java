/*
 * Holds only the do-not-disturb start and end times, as longs that are set independently.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqUserPushUndisturbSettingData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Nothing ties the pair together: an end earlier than the start, or one left at 0, is
     * accepted, so any ordering rule belongs to whatever reads them.
     */
    private long undisturbStartTime; // 免打扰开始时间 cur_timestamp - 日志
    private long undisturbEndTime;  // 免打扰结束时间 cur_timestamp - 日志

    public MReqUserPushUndisturbSettingData() {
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
