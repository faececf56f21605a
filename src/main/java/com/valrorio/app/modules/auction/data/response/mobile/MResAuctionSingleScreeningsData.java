/*
 * One auction session within a day, holding its ID, name, time text, a numeric status and a
 * matching display text in statusDes.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 拍卖单场次
 */
public class MResAuctionSingleScreeningsData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 场次Id */
    private long sreeningsId;

    /** 场次名称 */
    private String name;

    /** 场次时间 */
    private String time;

    /** 场次状态：2 = 进行中；3 = 已结束 */
    private int status;

    /** 状态描述 */
    private String statusDes;

    /**
     * The field is spelled sreeningsId; renaming it changes its name in Java serialization.
     */
    public long getSreeningsId() {
        return sreeningsId;
    }

    public void setSreeningsId(long sreeningsId) {
        this.sreeningsId = sreeningsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Only 2 and 3 are documented; the default 0 and any other value have no listed meaning.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public void setStatusDes(String statusDes) {
        this.statusDes = statusDes;
    }
}
