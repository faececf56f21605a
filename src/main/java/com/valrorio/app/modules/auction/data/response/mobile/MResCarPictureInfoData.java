/*
 * One car picture, holding its URL and a description; both are null until they are set.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import java.io.Serializable;

/**
 * 车辆图片信息
 */
public class MResCarPictureInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 图片地址 */
    private String picUrl;

    /** 图片描述 */
    private String picDesc;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicDesc() {
        return picDesc;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }
}
