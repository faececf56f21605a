/*
 * Wraps two paged list requests, for followed cars and for interesting cars, that share one
 * pattern. Page bounds go out as strings, the reply is parsed as an MResCarListData array, and the
 * result is forwarded to an optional callback. No state is kept between calls.
 */
package com.valrorio.app.module.choose.model;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.util.request.Request;

import java.util.List;

/**
 * 封装网络请求：获取关注的车辆列表、获取我感兴趣的车辆列表
 */
public class FocusCarListModel extends AbsModel {

    public FocusCarListModel(FragmentListener.UsualViewOperator operator) {
        super(operator);
    }

    /**
     * 获取已关注的车辆列表
     */
    public void getFocusCars(int start, int size, final Callback<List<MResCarListData>> l) {
        // Offsets are sent as decimal strings; for example, start 20 and size 10 become "20" and
        // "10".
        Request.getCarFollowCarList(String.valueOf(start), String.valueOf(size), ListenerAdapter.createArrayListener(MResCarListData.class, new UsualDataBackListener<List<MResCarListData>>(getOperator()) {

            @Override
            protected void onComplete(boolean isSuccess, List<MResCarListData> data) {
                if (l != null) {
                    l.callback(isSuccess, data);
                }
            }
        }.notShowLoading()));
    }

    /**
     * 获取我感兴趣的车辆列表
     */
    public void getInterestingCars(int start, int size, final Callback<List<MResCarListData>> l) {
        // Same flow as getFocusCars, only against the interesting-cars request; a null callback
        // drops the result.
        Request.getCarInterestedCarList(String.valueOf(start), String.valueOf(size), ListenerAdapter.createArrayListener(MResCarListData.class, new UsualDataBackListener<List<MResCarListData>>(getOperator()) {

            @Override
            protected void onComplete(boolean isSuccess, List<MResCarListData> data) {
                if (l != null) {
                    l.callback(isSuccess, data);
                }
            }
        }.notShowLoading()));
    }

}
