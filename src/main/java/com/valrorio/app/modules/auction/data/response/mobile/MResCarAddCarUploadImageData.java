/*
 * Result of uploading one image: the ID the server assigned and the URL of the stored image, the
 * same pair that MBImageValueData holds.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 车辆上传-图片上传结果
 */
public class MResCarAddCarUploadImageData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 图片ID */
    private long id;

    /** 图片地址 */
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
