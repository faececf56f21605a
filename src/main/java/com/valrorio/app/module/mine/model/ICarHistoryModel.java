/*
 * Contract shared by the buy and sell history models, so one list screen can page through either
 * by start and size and get the result through a callback.
 */
package com.valrorio.app.module.mine.model;

import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

import java.util.List;

public interface ICarHistoryModel {

	public void getCarList(int start, int size, Callback<List<MResCarListData>> listener);
}
