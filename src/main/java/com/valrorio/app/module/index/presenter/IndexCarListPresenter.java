/*
 * Presenter for the index car list that loads the filter options and pages of cars and pushes each
 * result to the attached ICarListView. Each request builds a fresh model around the current view,
 * and results are delivered only on success while a view is still attached.
 */
package com.valrorio.app.module.index.presenter;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.choose.model.CarListParamsModel;
import com.valrorio.app.module.choose.view.ICarListView;
import com.valrorio.app.module.index.model.IndexCarListModel;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;

import java.util.List;

/**
 * Description: 首页车辆列表Presenter
 */

public class IndexCarListPresenter extends AbsPresenter<ICarListView> {

    public void getFilterParams() {
        CarListParamsModel carListParamsModel = new CarListParamsModel(getView());
        // Filter parameters reach the view only when the request succeeds. The onFailed override
        // below does nothing.
        carListParamsModel.getCarListParams(new Callback<MResCarListParamData>() {
            @Override
            public void callback(boolean isSuccess, MResCarListParamData mResCarListParamData) {
                // The view can be detached before the response arrives, so it is checked again
                // here rather than only when the request starts.
                if (isSuccess && getView() != null) {
                    getView().setParams(mResCarListParamData);
                }
            }

            @Override
            public void onFailed(NetData netData) {

            }
        });
    }

    public void getCarList(String auctionId, final String sortId, String brandId, String seriesId, String modelId, String carTypeId, String priceIds, String carTimeIds, String carStandardIds, final int start, int size) {

        IndexCarListModel indexCarListModel = new IndexCarListModel(getView());
        indexCarListModel.getCarList(auctionId, sortId, brandId, seriesId, modelId, carTypeId, priceIds, carTimeIds, carStandardIds, start, size, new CallbackAdapter<List<MResCarListData>>() {
            @Override
            public void callback(boolean isSuccess, List<MResCarListData> list) {
                if (isSuccess && getView() != null) {
                    // The second argument is true for any start above zero. For example start 0
                    // gives false and start 20 gives true, which tells the view whether this page
                    // follows earlier ones.
                    getView().setResult(list, start > 0);
                }
            }
        });
    }
}
