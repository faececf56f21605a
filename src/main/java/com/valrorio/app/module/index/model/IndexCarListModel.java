/*
 * Fetches one page of auction cars for a screening with filter and sort ids and passes the result
 * to a caller's callback. The paging ints are sent as strings.
 */
package com.valrorio.app.module.index.model;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class IndexCarListModel extends AbsModel {

    public IndexCarListModel(FragmentListener.UsualViewOperator uiOperator) {
        super(uiOperator);
    }

    public void getCarList(String screenId, final String sortId, String brandId, String seriesId, String modelIds, String carLevelIds, String carPriceIds, String carYearIds, String drayCodeId, int start, int size, final Callback<List<MResCarListData>> callback) {

        // start and size become strings, for example start 20 and size 20 are sent as "20" and
        // "20". The filter ids are passed through unchanged.
        Request.getAuctionCarList(screenId, sortId, brandId, seriesId, modelIds, carLevelIds, carPriceIds, carYearIds, drayCodeId, String.valueOf(start), String.valueOf(size),
                ListenerAdapter.createArrayListener(MResCarListData.class,
                        new UsualDataBackListener<List<MResCarListData>>(getOperator()) {
                            @Override
                            protected void onComplete(boolean isSuccess, List<MResCarListData> list) {
                                // A null callback is allowed, and then the response is simply
                                // dropped. Otherwise the success flag and the list are forwarded
                                // as received, even on failure.
                                if (callback != null) {
                                    callback.callback(isSuccess, list);
                                }
                            }
                        }.notShowLoading()));
    }
}
