/*
 * Sends one car-list query built by the caller and hands the parsed list of MResCarListData back
 * through a callback, keeping no state between calls.
 */
package com.valrorio.app.module.choose.model;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.request.mobile.MReqPickCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

public class ChooseCarListModel extends AbsModel {

    public ChooseCarListModel(FragmentListener.UsualViewOperator operator) {
        super(operator);
    }

    /**
     * 获取车辆列表
     */
    public void getCarList(MReqPickCarListData data, final Callback<List<MResCarListData>> l) {
        // The response is parsed as an array of MResCarListData. The success flag and list are
        // forwarded unchanged, and a null callback simply discards them.
        Request.getCarCarList(data, ListenerAdapter.createArrayListener(MResCarListData.class, new UsualDataBackListener<List<MResCarListData>>(getOperator()) {

            @Override
            protected void onComplete(boolean isSuccess, List<MResCarListData> data) {
                if (l != null) {
                    l.callback(isSuccess, data);
                }
            }
        }.notShowLoading()));
    }

}
