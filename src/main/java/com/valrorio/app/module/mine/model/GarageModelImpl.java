/*
 * Wraps three garage requests: a paged car list for a company, applying to put a car up for
 * auction with an amount, and fetching a single garage car. Each method turns its numeric
 * arguments into strings and parses the response as an array or a single object. Each one forwards
 * the success flag and data to an optional callback through a UsualDataBackListener bound to the
 * view operator.
 */
package com.valrorio.app.module.mine.model;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResGarageCarListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class GarageModelImpl extends AbsModel {

	public GarageModelImpl(FragmentListener.UsualViewOperator operator) {
		super(operator);
	}

	/**
	 * The list is parsed as an array of MResGarageCarListData. Paging is controlled only by start
	 * and size as given.
	 */
	public void getGarageCars(long companyId, int start, int size, final Callback<List<MResGarageCarListData>> l) {
		String companyIdStr = String.valueOf(companyId);
		String startStr = String.valueOf(start);
		String sizeStr = String.valueOf(size);
		Request.getCarGarageCarList(companyIdStr, startStr, sizeStr,
				ListenerAdapter.createArrayListener(MResGarageCarListData.class,
						new UsualDataBackListener<List<MResGarageCarListData>>(getOperator(), true, true, false) {
							@Override
							protected void onComplete(boolean isSuccess, List<MResGarageCarListData> data) {
								// A null callback still sends the request, but the result is
								// ignored.
								if (l != null) {
									l.callback(isSuccess, data);
								}
							}
						}));
	}

	public void applyAuction(long carId, long amount, final Callback<Void> l) {
		String carIdStr = String.valueOf(carId);
		// The amount is a long, so it is sent without a decimal part; for example, 150000 becomes
		// "150000".
		String priceStr = String.valueOf(amount);
		Request.getAuctionApplyAuction(carIdStr, priceStr,
				ListenerAdapter.createObjectListener(Void.class,
						new UsualDataBackListener<Void>(getOperator()) {
							@Override
							protected void onComplete(boolean isSuccess, Void data) {
								if (l != null) {
									l.callback(isSuccess, data);
								}
							}
						}));
	}

	/**
	 * Fetches one car by company and car id, parsed as a single MResGarageCarListData object.
	 */
	public void requestGarageItem(long companyId, long carId, final Callback<MResGarageCarListData> l) {

		String companyIdStr = String.valueOf(companyId);
		String carIdStr = String.valueOf(carId);
		Request.getCarGarage(companyIdStr, carIdStr,
				ListenerAdapter.createObjectListener(MResGarageCarListData.class,
						new UsualDataBackListener<MResGarageCarListData>(getOperator()) {
							@Override
							protected void onComplete(boolean isSuccess, MResGarageCarListData data) {
								if (l != null) {
									l.callback(isSuccess, data);
								}
							}
						}));
	}
}
