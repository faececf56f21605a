/*
 * Loads one page of the bought-car history for ICarHistoryModel users. start and size are sent as
 * strings, and the response is parsed as an array of MResCarListData. The outcome goes through a
 * UsualDataBackListener bound to this model's view operator, which then hands the success flag and
 * list to the caller's callback.
 */
package com.valrorio.app.module.mine.model;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class BuyHistoryModel extends AbsModel implements ICarHistoryModel {

	public BuyHistoryModel(FragmentListener.UsualViewOperator operator) {
		super(operator);
	}

	@Override
	public void getCarList(int start, int size, final Callback<List<MResCarListData>> l) {

		String startStr = String.valueOf(start);
		String sizeStr = String.valueOf(size);

		Request.getCarBuyCarHistoryList(startStr, sizeStr,
				ListenerAdapter.createArrayListener(MResCarListData.class,
						new UsualDataBackListener<List<MResCarListData>>(getOperator(), true, true, false) {
							@Override
							protected void onComplete(boolean isSuccess, List<MResCarListData> data) {
								// A null callback still makes the request, but the result is
								// discarded.
								if (l != null) {
									l.callback(isSuccess, data);
								}
							}
						}));
	}
}
