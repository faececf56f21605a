/*
 * Declares local storage of car detail data keyed by local id, along with car titles and paged
 * reading of the locally kept car list.
 */
package com.valrorio.app.module.collect.model;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;

import java.util.List;

public interface ILocalCars {
    /**
     * 删除；
     * @param localId   本地id；
     */
    void deleteCarData(long localId);

    /**
     * 获取车辆详情信息
     */
    LocalCarDetailData getCarDetail(long localId);

    void saveCarDetail(LocalCarDetailData detailData);

    /**
     * 保存车辆名称
     */
    void saveCarTitle(long carId, String title);

    /**
     * 获取车辆名称
     */
    String getCarTitle(long carId);

    List<LocalCarListAddCarData> getLocalCars(int start, int size);
}
