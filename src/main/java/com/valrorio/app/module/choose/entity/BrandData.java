package com.valrorio.app.module.choose.entity;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarBrandData;

/**
 * 品牌列表数据，type同时作为列表的view type
 */
public class BrandData {

    /** 1.全部 2.热门品牌标题 3.热门品牌 4.字母标题 5.品牌 */
    private int type;

    /**
     * The letter of a letter title (type 4).
     */
    private String name;

    /**
     * The brand of types 3 and 5; null for the other types.
     */
    private MResCarBrandData mResCarBrandData;

    public int getType() {
        return type;
    }

    /**
     * The value must be one of 1 to 5 above. It is also the list view type, so a new value needs a
     * view for it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MResCarBrandData getResCarBrandData() {
        return mResCarBrandData;
    }

    public void setResCarBrandData(MResCarBrandData resCarBrandData) {
        mResCarBrandData = resCarBrandData;
    }
}
