/*
 * Hook for adjusting a CarItemData that was already built from its response data of type T.
 */
package com.valrorio.app.module.usual.adapter;

import com.valrorio.app.widget.auction.CarItemData;

public interface ICarDataWrapper<T> {

    public void wrapCarData(T resData, CarItemData carData);	// 主要对ResData的数据进行加工

}
