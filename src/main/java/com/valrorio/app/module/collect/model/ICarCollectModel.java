/*
 * Declares car-collection operations. They fetch a car's detail by server id or by local id, add a
 * car to a garage or submit a new one, and save, title and delete locally kept detail data.
 * Asynchronous results come back through Callback.
 */
package com.valrorio.app.module.collect.model;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddCarDetailData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarDetailData;

public interface ICarCollectModel {
    void getAddCar(long carId, long localId, Callback<LocalCarDetailData> l);
    /**
     * 添加至车库
     */
    void addCarToGarage(long shopId, long carId, Callback<Void> l);
    void addCar(MBCarAddCarDetailData detail, Callback<MResCarAddCarDetailData> l);

    void saveCarDetailDataToLocal(LocalCarDetailData detail, Callback<Void> l);
    void saveCarTitle(long id, String title);
    String getCarTitle(long localId);
    void deleteLocalData(long localId);
}
