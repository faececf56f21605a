/*
 * Describes one car brand with its series list as a serializable bean. The series list starts as
 * an empty ArrayList created by Guava's Lists.newArrayList, so getSeriseList returns a list rather
 * than null unless null is passed to the setter. All other fields start at 0 or null and are
 * stored and returned unchanged.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 汽车品牌
 */
public class MResCarBrandData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 品牌ID
     */
    private long brandId;
    /**
     * logo
     */
    private String icon;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 排序
     */
    private int sort;

    /**
     * 品牌中文名
     */
    private String brandZHName;

    /**
     * 车系列表
     */
    private List<MResCarSelectionConditionData> seriseList = Lists.newArrayList();

    /**
     * 是否热门品牌
     */
    private String isHotBrand;

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    /**
     * @see #icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @see #icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @see #brandName
     */
    public String getBrandName() {
        return brandName;
    }

    /**
     * @see #brandName
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * @see #sort
     */
    public int getSort() {
        // Returned as set; nothing in this class sorts brands by this value.
        return sort;
    }

    /**
     * @see #sort
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * @see #brandZHName
     */
    public String getBrandZHName() {
        return brandZHName;
    }

    /**
     * @see #brandZHName
     */
    public void setBrandZHName(String brandZHName) {
        this.brandZHName = brandZHName;
    }

    /**
     * @see #seriseList
     */
    public List<MResCarSelectionConditionData> getSeriseList() {
        // Hands back the internal list itself, so adding to the result adds to this brand's
        // series.
        return seriseList;
    }

    /**
     * @see #seriseList
     */
    public void setSeriseList(List<MResCarSelectionConditionData> seriseList) {
        // Stores the reference with no copy; passing null replaces the empty default and makes the
        // getter return null.
        this.seriseList = seriseList;
    }

    /**
     * @see #isHotBrand
     */
    public String getIsHotBrand() {
        // Held as a String rather than a boolean; under the JavaBeans naming convention this
        // getter exposes a property named isHotBrand.
        return isHotBrand;
    }

    /**
     * @see #isHotBrand
     */
    public void setIsHotBrand(String isHotBrand) {
        this.isHotBrand = isHotBrand;
    }

}
