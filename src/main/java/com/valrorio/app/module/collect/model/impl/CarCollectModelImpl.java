/*
 * Implements car collection on top of the shared LocalCarsImpl store and server requests.
 * getAddCar reads a car from local storage when a positive local id is given, and from the server
 * otherwise. addCar submits new car detail to the server and forwards the response. The save,
 * title and delete methods pass straight through to the local store.
 */
package com.valrorio.app.module.collect.model.impl;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.model.ICarCollectModel;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddCarDetailData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarAddCarDetailData;
import com.valrorio.app.util.request.Request;

public class CarCollectModelImpl extends AbsModel
        implements ICarCollectModel {
    private LocalCarsImpl mLocalCars = LocalCarsImpl.getInstance();
    public CarCollectModelImpl(FragmentListener.UsualViewOperator operator) {
        super(operator);
    }

    @Override
    public void getAddCar(long carId, long localId, Callback<LocalCarDetailData> l) {
        // Example: localId 7 reads stored data and ignores carId; a localId of 0 or below fetches
        // by carId.
        if (localId > 0) {
            getCarFromLocal(localId, l);
        } else {
            getCarFromNetWork(carId, l);
        }
    }

    @Override
    public void addCarToGarage(long shopId, long carId, Callback<Void> l) {

    }

    /**
     * 通过网络获取车辆
     */
    private void getCarFromNetWork(final long carId, final Callback<LocalCarDetailData> l) {
        String carIdStr = String.valueOf(carId);
        Request.getCarGetCarAddDetail(carIdStr, ListenerAdapter.createObjectListener(LocalCarDetailData.class,
                            new UsualDataBackListener<LocalCarDetailData>(getOperator(),
                                    false, true, true) {
                // Both completion and failure forward to l when it is non-null; onFailed first
                // lets the base listener handle the failure.
                @Override
                protected void onComplete(boolean isSuccess, LocalCarDetailData data) {
                    if (l != null) {
                        l.callback(isSuccess, data);
                    }
                }

                @Override
                public void onFailed(NetData result) {
                    super.onFailed(result);
                    if (l != null) {
                        l.onFailed(result);
                    }
                }
            }));
    }

    /**
     * 从本地获取车辆
     * @param localId   本地Id
     */
    private void getCarFromLocal(long localId, Callback<LocalCarDetailData> l) {
        LocalCarDetailData localData = mLocalCars.getCarDetail(localId);
        if (l != null) {
            // Success means only that stored data was found for the id. A miss reports false with
            // null data.
            l.callback(localData != null, localData);
        }
    }

    @Override
    public void addCar(MBCarAddCarDetailData detail, Callback<MResCarAddCarDetailData> l) {
        // The response is forwarded unchanged; onFailed runs the base handling before passing the
        // result on.
        Request.getCarAddCar(detail, ListenerAdapter.createObjectListener(MResCarAddCarDetailData.class,
                new UsualDataBackListener<MResCarAddCarDetailData>(getOperator()) {
            @Override
            protected void onComplete(boolean isSuccess, MResCarAddCarDetailData data) {
                if (l != null) {
                    l.callback(isSuccess, data);
                }
            }

            @Override
            public void onFailed(NetData result) {
                super.onFailed(result);
                if (l != null) {
                    l.onFailed(result);
                }
            }
        }));
    }

    @Override
    public void saveCarDetailDataToLocal(LocalCarDetailData data, Callback<Void> l) {
        // The callback fires right after the store call returns, always with success and no data.
        mLocalCars.saveCarDetail(data);
        if (l != null) {
            l.callback(true, null);
        }
    }

    @Override
    public void saveCarTitle(long id, String title) {
        mLocalCars.saveCarTitle(id, title);
    }

    @Override
    public String getCarTitle(long carId) {
        return mLocalCars.getCarTitle(carId);
    }

    @Override
    public void deleteLocalData(long localId) {
        mLocalCars.deleteCarData(localId);
    }
}
