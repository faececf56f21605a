/*
 * Serializable group of images under one page id, with a review status for the group and the list
 * of image data. The show and procedure lists of MBCarAddDetailCarInfoData hold these groups.
 */
package com.valrorio.app.modules.auction.data.base.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆上传-车辆详情(展示图、流程图)
 */
public class MBImageGroupData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id (pageID)
     */
    private long id;

    /**
     * 图片状态
     * 0 = 待审核；
     * 1 = 正常；
     * 2 = 审核不通过;
     */
    private int vaildStatus;


    /**
     * 图片数据
     */
    private List<MBImageValueData> images;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<MBImageValueData> getImages() {
        return images;
    }

    public void setImages(List<MBImageValueData> images) {
        this.images = images;
    }

    /**
     * An unset instance holds 0, which is the pending-review code.
     */
    public int getVaildStatus() {
        return vaildStatus;
    }

    public void setVaildStatus(int vaildStatus) {
        this.vaildStatus = vaildStatus;
    }
}
