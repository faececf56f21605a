/*
 * One inspection-report item in a car upload. It holds the item ID, the chosen option, a review
 * status for the item's images, and the images themselves as MBImageValueData entries.
 */
package com.valrorio.app.modules.auction.data.base.mobile;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆上传-检测报告图(购车发票、维修发票、4S查询记录)
 */
public class MBCarCheckImageGroupData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 检测项ID */
    private long id;

    /** 选中的检测选项ID，0 = 未选择 */
    private long optionId;

    /** 图片状态：0 = 待审核；1 = 正常；2 = 审核不通过 */
    private int vaildStatus;

    /** 图片数据 */
    private List<MBImageValueData> images;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 0 means no option is chosen; it is also the field default, so a new instance starts
     * unselected.
     */
    public long getOptionId() {
        return optionId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    /**
     * The default of 0 maps to pending review.
     */
    public int getVaildStatus() {
        return vaildStatus;
    }

    public void setVaildStatus(int vaildStatus) {
        this.vaildStatus = vaildStatus;
    }

    /**
     * images has no initializer, so this returns null until setImages is called.
     */
    public List<MBImageValueData> getImages() {
        return images;
    }

    public void setImages(List<MBImageValueData> images) {
        this.images = images;
    }
}
