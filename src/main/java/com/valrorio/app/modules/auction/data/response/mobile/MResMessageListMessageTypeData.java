package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 消息分类
 */
public class MResMessageListMessageTypeData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 分类 */
    private int type;

    /** 图标地址 */
    private String iconUrl;

    /** 标题 */
    private String title;

    /** 最后消息时间 */
    private String date;

    /** 最后一条消息 */
    private String lastMessage;

    /** 未读数 */
    private int unReadCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
