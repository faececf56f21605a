/*
 * Bundles the option lists a mobile client uses to build car-list sorting and filtering: sort
 * entries, brands, and four lists of selection conditions for condition, price, year and emission
 * standard. Each list starts as an empty ArrayList from Guava's Lists.newArrayList, so a fresh
 * instance never returns null from its getters.
 */
package com.valrorio.app.modules.auction.data.response.mobile;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆列表查询参数返回参数
 */
public class MResCarListParamData implements Serializable {
	/**
	 * Java serialization of this object succeeds only if every element placed in the lists is
	 * itself serializable.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 列表排序*/
	private List<MResCarListSortData> sortList = Lists.newArrayList();
	/** 车辆品牌信息*/
	private List<MResCarBrandData> brandList = Lists.newArrayList();
	/** 供用户筛选的 车况相关条件*/
	private List<MResCarSelectionConditionData> carConditionList = Lists.newArrayList();
	/** 供用户筛选的 车价相关条件*/
	private List<MResCarSelectionConditionData> carPriceList = Lists.newArrayList();
	/** 供用户筛选的 车辆年限相关条件*/
	private List<MResCarSelectionConditionData> carYearList = Lists.newArrayList();
	/** 供用户筛选的 车辆排放标准相关条件*/
	private List<MResCarSelectionConditionData> emissionStandardList = Lists.newArrayList();
	
	
	/**
	 * Getters hand back the live list, so callers can add entries to it directly. Setters replace
	 * the reference without copying and accept null, which removes the empty-list default.
	 */
	public List<MResCarListSortData> getSortList() {
		return sortList;
	}
	public void setSortList(List<MResCarListSortData> sortList) {
		this.sortList = sortList;
	}
	public List<MResCarBrandData> getBrandList() {
		return brandList;
	}
	public void setBrandList(List<MResCarBrandData> brandList) {
		this.brandList = brandList;
	}
	public List<MResCarSelectionConditionData> getCarConditionList() {
		return carConditionList;
	}
	public void setCarConditionList(
			List<MResCarSelectionConditionData> carConditionList) {
		this.carConditionList = carConditionList;
	}
	public List<MResCarSelectionConditionData> getCarPriceList() {
		return carPriceList;
	}
	public void setCarPriceList(List<MResCarSelectionConditionData> carPriceList) {
		this.carPriceList = carPriceList;
	}
	public List<MResCarSelectionConditionData> getCarYearList() {
		return carYearList;
	}
	public void setCarYearList(List<MResCarSelectionConditionData> carYearList) {
		this.carYearList = carYearList;
	}
	public List<MResCarSelectionConditionData> getEmissionStandardList() {
		return emissionStandardList;
	}
	public void setEmissionStandardList(
			List<MResCarSelectionConditionData> emissionStandardList) {
		this.emissionStandardList = emissionStandardList;
	}

	
}
