/*
 * Declares a model contract that hands a car list, along with a success flag, to a callback.
 */
package com.valrorio.app.module.index.model;

import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

import java.util.List;

public interface ICarListModel {

    void getCarList(Callback<List<MResCarListData>> callback);
}
