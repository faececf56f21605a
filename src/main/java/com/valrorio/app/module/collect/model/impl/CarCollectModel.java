/*
 * Builds the list of cars already added for collection by merging locally stored entries with
 * entries fetched from the server. getCartAddedList reads a page of local entries and tops it up
 * from the server when it is short. It then reconciles the two sides: for a car present on both,
 * clearRepeatCarIdDatas decides which copy survives, deletes stale local detail data and posts a
 * LocalCarsDelete event. getCarsFromNetWork adds each batch size to CollectStartHelper and
 * prefixes car names with the user's city.
 */
package com.valrorio.app.module.collect.model.impl;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;
import com.valrorio.app.module.collect.utils.CollectStartHelper;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.module.mine.model.UserInfoHelper;
import com.valrorio.app.util.DateHelper;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CarCollectModel extends AbsModel {
    /**
     * Shared local store; it is the same instance CarCollectModelImpl uses.
     */
    private LocalCarsImpl mLocalCars = LocalCarsImpl.getInstance();
    public CarCollectModel(FragmentListener.UsualViewOperator operator) {
        super(operator);
    }

    public void getCartAddedList(String userId, String shopId, int start, int size,
                                 Callback<List<LocalCarListAddCarData>> l) {
        final List<LocalCarListAddCarData> localCars = mLocalCars.getLocalCars(start, size);
        Callback<List<LocalCarListAddCarData>> callback =
                new CallbackAdapter<List<LocalCarListAddCarData>>() {
            @Override
            public void callback(boolean isSuccess, List<LocalCarListAddCarData> data) {
                // A null or empty server result leaves the local page unchanged.
                if (data != null && !data.isEmpty()) {
                    // Must run first. It strips server entries the local side should keep and
                    // deletes stale local detail data, so the loop below can drop every local
                    // entry whose car id still appears in the server list, including entries just
                    // deleted from storage.
                    clearRepeatCarIdDatas(data);        //删除一样的车辆
                    Iterator<LocalCarListAddCarData> localIt = localCars.iterator();
                    while (localIt.hasNext()) {
                        if (contains(data, localIt.next().getCarId())) {
                            localIt.remove();
                        }
                    }
                    // Server entries are appended after the remaining local ones.
                    localCars.addAll(data);
                }

                if (l != null) {
                    // Always reports true here, whatever isSuccess the server call gave.
                    l.callback(true, localCars);
                }
            }

            @Override
            public void onFailed(NetData result) {
                if (l != null) {
                    l.onFailed(result);
                }
            }
        };

        // Example with size 20: no local entries fetches 20 starting at CollectStartHelper.START;
        // 5 local entries fetches 15 starting at 0; 20 or more local entries answer at once with
        // no network call.
        if (localCars.size() <= 0) {
            getCarsFromNetWork(userId, shopId, CollectStartHelper.START, size, callback);
        } else if (localCars.size() < size) {
            getCarsFromNetWork(userId, shopId, 0, size - localCars.size(), callback);
        } else {
            if (l != null) {
                l.callback(true, localCars);
            }
        }
    }

    /**
     * 去除本地已有较新版本的服务器数据，并删除本地较旧的数据
     */
    private void clearRepeatCarIdDatas(List<LocalCarListAddCarData> target) {
        Iterator<LocalCarListAddCarData> it = target.iterator();
        // Reads every local entry, not just the current page, so duplicates outside the page are
        // found too.
        List<LocalCarListAddCarData> allLocalDatas = mLocalCars.getLocalCars(0,
                mLocalCars.getLocalCarsSize());
        // Collects the local ids whose stored detail data gets deleted.
        Set<Long> localIds = new HashSet<>();
        while (it.hasNext()) {
            LocalCarListAddCarData serverRecord = it.next();
            LocalCarListAddCarData localRecord = getLocalCarListByCarId(allLocalDatas, serverRecord.getCarId());
            if (localRecord != null) {
                long serverLastUpdateTime = DateHelper.getTimeStamp(serverRecord.getLastModifyDate(),
                        "yyyy-MM-dd HH:mm:ss");
                //本地为新版
                if (serverLastUpdateTime < localRecord.getLocalId()) {
                    it.remove();
                } else {    //本地为旧版，需要删除本地的数据
                    // Also removed from the snapshot, so a second server entry with the same car
                    // id finds no local match and is kept.
                    allLocalDatas.remove(localRecord);
                    StorageUtil.deleteCarDetailData(localRecord.getLocalId());
                    localIds.add(localRecord.getLocalId());
                }
            }
        }
        //通知已删除的本地数据；
        EventBus.getDefault().post(new DataEvent.LocalCarsDelete(localIds));
    }

    /**
     * Linear scan that returns the first entry with the car id. Any exception during the scan,
     * such as a null list, yields null.
     */
    private LocalCarListAddCarData getLocalCarListByCarId(List<LocalCarListAddCarData> datas, long carId) {
        LocalCarListAddCarData result = null;
        try {
            for (LocalCarListAddCarData data : datas) {
                if (carId == data.getCarId()) {
                    result = data;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Same scan as getLocalCarListByCarId, but it answers only whether a match exists, and false
     * on any exception.
     */
    private boolean contains(List<LocalCarListAddCarData> datas, long carId) {
        boolean result = false;
        try {
            for (LocalCarListAddCarData data : datas) {
                if (carId == data.getCarId()) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 通过网络获取已添加的车
     */
    private void getCarsFromNetWork(String userId, String shopId, int start, int size,
                                  final Callback<List<LocalCarListAddCarData>> l) {
        Request.getCarListAddCars(userId, shopId, String.valueOf(start), String.valueOf(size),
                ListenerAdapter.createArrayListener(LocalCarListAddCarData.class,
                        new UsualDataBackListener<List<LocalCarListAddCarData>>
                                (getOperator()) {
            @Override
            protected void onComplete(boolean isSuccess, List<LocalCarListAddCarData> data) {
                if (l != null) {
                    if (data != null) {
                        // Reached only when a callback was given, so both the count added to
                        // CollectStartHelper and the renaming below depend on l being non-null.
                        CollectStartHelper.add(data.size());
                        Iterator<LocalCarListAddCarData> it = data.iterator();
                        String city = UserInfoHelper.getInstance().getUserInfoData()
                                .getCityName();
                        StringBuilder sBuilder;
                        while (it.hasNext()) {
                            LocalCarListAddCarData item = it.next();
                            sBuilder = new StringBuilder();
                            // Example: car name X in city C becomes C·X. The city is taken from
                            // the current user's info.
                            sBuilder.append(city).append("·");
                            sBuilder.append(item.getCarName());
                            item.setCarName(sBuilder.toString());
                        }
                    }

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
}
