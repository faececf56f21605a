package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 文本内容
 */
public class MResTextContentData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
