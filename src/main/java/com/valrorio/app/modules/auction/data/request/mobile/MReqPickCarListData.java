/*
 * Collects the query for a pick list of cars: sort, brand, series and model ids, start and size
 * ints, and four String id filters. It mirrors MReqAuctionCarListData without a screenId, so the
 * two lists filter on the same fields through separate types. Setters copy values in with no
 * checks.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqPickCarListData implements Serializable {
    private static final long serialVersionUID = 1L;

    private long sortId;  // 排序(id)
    /**
     * An unset id filter reads 0, which the object cannot tell apart from an id of 0 given on
     * purpose.
     */
    private long brandId;
    private long seriseId;
    private long modelsId;

    /**
     * No range check is made on start or size, so negative values are stored as given.
     */
    private int start;
    private int size;

    /**
     * These Strings pass through untouched; null means never set.
     */
    private String carConditionIds;
    private String carPriceIds;
    private String carYearIds;
    private String emissionStandardIds;

    public MReqPickCarListData() {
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
