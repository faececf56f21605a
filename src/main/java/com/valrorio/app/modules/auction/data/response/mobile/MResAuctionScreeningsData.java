/*
 * One day of auction sessions, holding a title, date and weekday strings and the list of that
 * day's single sessions.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 拍卖场次(按天)
 */
public class MResAuctionScreeningsData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 标题 */
    private String name;

    /** 日期 */
    private String date;

    /** 星期 */
    private String week;

    /** 当天场次列表 */
    private List<MResAuctionSingleScreeningsData> screenList = Lists.newArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * screenList starts as an empty list from Guava's Lists.newArrayList, so a new instance
     * returns a non-null list here; setScreenList can still replace it with null.
     */
    public List<MResAuctionSingleScreeningsData> getScreenList() {
        return screenList;
    }

    public void setScreenList(List<MResAuctionSingleScreeningsData> screenList) {
        this.screenList = screenList;
    }
}
