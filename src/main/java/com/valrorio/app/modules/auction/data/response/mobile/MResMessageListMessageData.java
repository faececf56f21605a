package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 消息
 */
public class MResMessageListMessageData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 消息Id */
    private long messageId;

    /** 图标地址 */
    private String iconUrl;

    /** 是否已读：0 = 未读；1 = 已读 */
    private int readFlag;

    /** 时间 */
    private String date;

    /** 内容 */
    private String content;

    /** 跳转类型：1 = 车辆详情；2 = 文本；3 = 网页 */
    private int action;

    /** 跳转参数 */
    private String extraData;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
