/*
 * Requests one page of matched cars by offset and size and forwards the outcome, including
 * failures, to an optional callback.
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

public class MatchListModel extends AbsModel {

    public MatchListModel(FragmentListener.UsualViewOperator uiOperator) {
        super(uiOperator);
    }

    public void getCarList(int start, int size, final Callback<List<MResCarListData>> callback) {

        // Only the offset and the page size are sent, as strings. The listener is built without
        // notShowLoading, unlike the one in the index car-list model.
        Request.getCarMatchedCarList(String.valueOf(start), String.valueOf(size),
                ListenerAdapter.createArrayListener(MResCarListData.class, new UsualDataBackListener<List<MResCarListData>>(getOperator()) {
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResCarListData> list) {
                        // A null callback means the result is dropped without an error.
                        if (callback != null) {
                            callback.callback(isSuccess, list);
                        }
                    }
                }));
    }
}
