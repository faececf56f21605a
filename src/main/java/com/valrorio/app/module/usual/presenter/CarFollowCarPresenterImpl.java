/*
 * Handles the follow toggle for a listed car. It checks the item, has a new CarFollowCarModelImpl
 * send the request, and on reply updates the item's follow flag and tells the attached view
 * whether the change worked.
 */
package com.valrorio.app.module.usual.presenter;

import com.valrorio.app.framework.base.AbsPresenter;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.usual.model.CarFollowCarModelImpl;
import com.valrorio.app.module.usual.view.ICarFollowCarView;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;

public class CarFollowCarPresenterImpl extends AbsPresenter<ICarFollowCarView> implements ICarFollowCarPresenter {
    @Override
    public void followCar(final MResCarListData data,final boolean isFollow) {
        // An item that is null or has a non-positive auction id is ignored, so no request is sent
        // and no view callback fires.
        if (data == null || data.getAuctionCarId() <= 0) return;
        CarFollowCarModelImpl model = new CarFollowCarModelImpl(getView());
        model.followCar(data.getAuctionCarId(), isFollow, new CallbackAdapter<Void>() {
            @Override
            public void callback(boolean isSuccess, Void resultData) {
                // The view is read again when the reply arrives, so a view that is null by then
                // gets no callback.
                if (CarFollowCarPresenterImpl.this.getView()!=null){
                    if (isSuccess){
                        // The item is changed in place before the view is told, so
                        // changeFollowSuccess receives it already holding "1" or "0". On failure
                        // the item keeps its previous value.
                        data.setUserIsFollow(isFollow?"1":"0");
                        CarFollowCarPresenterImpl.this.getView().changeFollowSuccess(data);
                    }else {
                        CarFollowCarPresenterImpl.this.getView().changeFollowFailure();
                    }
                }
            }
        });
    }
}
