/*
 * Connects the car-list screen to two models: one fills the view's filter options, the other runs
 * a paged car query from the chosen filters. Each method builds a fresh model, and every result is
 * skipped once the view is gone.
 */
package com.valrorio.app.module.choose.presenter;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.choose.model.CarListParamsModel;
import com.valrorio.app.module.choose.model.ChooseCarListModel;
import com.valrorio.app.module.choose.view.ICarListView;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.request.mobile.MReqPickCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;

import java.util.List;

/**
 * 请求参数获取
 */
public class CarListFilterPresenter extends AbsPresenter<ICarListView> {

    /**
     * 获取选车参数
     */
    public void getFilterParams() {
        // A new model per call means its timestamp starts at 0, so the network fetch runs every
        // time, after any cached answer.
        final CarListParamsModel model = new CarListParamsModel(getView());
        model.getCarListParams(new Callback<MResCarListParamData>() {

            @Override
            public void callback(boolean isSuccess, MResCarListParamData data) {
                // May run twice, once for the cache and once for the network. Failures are
                // ignored, so the view keeps whatever params it already had.
                if (!isSuccess || getView() == null) {
                    return;
                }
                getView().setParams(data);
            }

            @Override
            public void onFailed(NetData result) {
            }
        });
    }

    /**
     * 获取选车列表
     */
    public void getCarList(long sortId, long brandId, long seriseId, long modelsId, String carConditionIds, String carPriceIds, String carYearIds, String emissionStandardIds, final int start, int size) {
        final ChooseCarListModel model = new ChooseCarListModel(getView());
        MReqPickCarListData reqData = new MReqPickCarListData();
        reqData.setSortId(sortId);
        reqData.setBrandId(brandId);
        reqData.setSeriseId(seriseId);
        reqData.setModelsId(modelsId);
        reqData.setCarConditionIds(carConditionIds);
        reqData.setCarPriceIds(carPriceIds);
        reqData.setCarYearIds(carYearIds);
        reqData.setEmissionStandardIds(emissionStandardIds);
        reqData.setStart(start);
        reqData.setSize(size);
        model.getCarList(reqData, new Callback<List<MResCarListData>>() {

            @Override
            public void callback(boolean isSuccess, List<MResCarListData> data) {
                // The second argument is start > 0: start 0 gives false and start 20 gives true.
                // The list goes to the view even when the request failed.
                if (getView() != null) {
                    getView().setResult(data, start > 0);
                }
            }

            @Override
            public void onFailed(NetData result) {
            }
        });
    }
}
