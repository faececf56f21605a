/*
 * A single image in a car upload, holding its server ID, URL and caption. id is 0 until the image
 * has been uploaded, and 0 is also the default for a new instance.
 */
package com.valrorio.app.modules.auction.data.base.mobile;

import java.io.Serializable;

/**
 * 车辆上传-单张图片
 */
public class MBImageValueData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 图片ID，0 = 未上传 */
    private long id;

    /** 图片地址 */
    private String url;

    /** 图片说明(备注) */
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
