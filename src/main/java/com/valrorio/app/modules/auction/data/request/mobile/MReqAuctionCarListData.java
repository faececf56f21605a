/*
 * Collects the query for a car list under one screen: a sort id, brand, series and model ids, two
 * ints (start and size), and four String id filters. Setters store values unchanged and do no
 * validation. MReqPickCarListData has the same fields minus screenId, but as a separate type, so a
 * filter added here does not appear there.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqAuctionCarListData implements Serializable{
    private static final long serialVersionUID = 1L;

    private long screenId;
    private long sortId;  // 排序(id)
    /**
     * Brand, series and model ids are longs, so a filter left unset arrives as 0 rather than as
     * absent. The object cannot tell the two apart.
     */
    private long brandId;
    private long seriseId;
    private long modelsId;

    /**
     * start and size are plain ints with no range check, and both read 0 until set.
     */
    private int start;
    private int size;

    /**
     * The four filter Strings are passed through as-is, so any format inside them is up to the
     * code that reads them. One that is never set stays null.
     */
    private String carConditionIds;
    private String carPriceIds;
    private String carYearIds;
    private String emissionStandardIds;

    public MReqAuctionCarListData() {
    }

    public long getScreenId() {
        return screenId;
    }

    public void setScreenId(long screenId) {
        this.screenId = screenId;
    }

    public long getSortId() {
        return sortId;
    }

    public void setSortId(long sortId) {
        this.sortId = sortId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public long getSeriseId() {
        return seriseId;
    }

    public void setSeriseId(long seriseId) {
        this.seriseId = seriseId;
    }

    public long getModelsId() {
        return modelsId;
    }

    public void setModelsId(long modelsId) {
        this.modelsId = modelsId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCarConditionIds() {
        return carConditionIds;
    }

    public void setCarConditionIds(String carConditionIds) {
        this.carConditionIds = carConditionIds;
    }

    public String getCarPriceIds() {
        return carPriceIds;
    }

    public void setCarPriceIds(String carPriceIds) {
        this.carPriceIds = carPriceIds;
    }

    public String getCarYearIds() {
        return carYearIds;
    }

    public void setCarYearIds(String carYearIds) {
        this.carYearIds = carYearIds;
    }

    public String getEmissionStandardIds() {
        return emissionStandardIds;
    }

    public void setEmissionStandardIds(String emissionStandardIds) {
        this.emissionStandardIds = emissionStandardIds;
    }
}
