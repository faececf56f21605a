/*
 * Supplies car-list filter parameters to one callback, first from the CarListParamsHelper cache.
 * It then fetches from the network when this instance's last successful fetch is over twenty
 * seconds old. A successful fetch updates both the helper's memory slot and its file copy, so the
 * callback can fire twice per call.
 */
package com.valrorio.app.module.choose.model;

import android.os.Handler;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;
import com.valrorio.app.util.request.Request;

/**
 * 获取选车网络列表的过滤参数（封装网络请求以及文件和内存中的缓存策略）
 */
public class CarListParamsModel extends AbsModel {

    /** 参数上次更新的时间 */
    private long mLastCacheTime;

    /**
     * Throttle window in milliseconds. mLastCacheTime starts at 0, so the first call on an
     * instance always fetches.
     */
    private long mCacheTime = 20 * 1000;

    public CarListParamsModel(FragmentListener.UsualViewOperator operator) {
        super(operator);
    }

    /**
     * 获取列表参数
     * @param l 回调，可能先返回本地缓存，再返回网络请求结果
     */
    public void getCarListParams(final Callback<MResCarListParamData> l) {

        /** 先从本地获取数据（内存或文件缓存） */
        CarListParamsHelper.getInstace().requestLocalCacheData(l);

        /** 再保持最新 */
        if (System.currentTimeMillis() - mLastCacheTime > mCacheTime) {

            // Example: a success at t=100000 ms and a next call at 110000 gives a gap of 10000,
            // which is not above 20000, so no request is sent.
            Request.getCarCarListParam(ListenerAdapter.createObjectListener(MResCarListParamData.class, new UsualDataBackListener<MResCarListParamData>(getOperator()) {

                @Override
                protected void onComplete(boolean isSuccess, MResCarListParamData data) {
                    // A failure leaves the timestamp and both caches untouched, so the next call
                    // retries; the callback still receives false.
                    if (isSuccess) {
                        mLastCacheTime = System.currentTimeMillis();
                        CarListParamsHelper.getInstace().setCarListParamData(data);
                        CarListParamsHelper.getInstace().saveToLocal(data);
                    }

                    if (l != null) {
                        l.callback(isSuccess, data);
                    }
                }
            }.notShowLoading()));

        } else if (l != null && CarListParamsHelper.getInstace().getCarListParamData() != null) {
            // Synchronous answer. The cache answer queued above is dropped in this case, because
            // stored network data has already disabled the local cache.
            l.callback(true, CarListParamsHelper.getInstace().getCarListParamData());
        }

    }

    private void post(Runnable runnable) {
        Handler handler = new Handler();
        handler.post(runnable);
    }

}
