/*
 * Process-wide singleton caching car-list filter parameters in two slots: the latest network
 * result, and a copy kept in file storage through StorageUtil. Cache requests are answered from
 * the memory copy or, when that is null, from a background file read, and each answer is posted
 * through one shared Handler. Once setCarListParamData stores network data the enable flag stays
 * false, so later and still-queued cache answers are dropped.
 */
package com.valrorio.app.module.choose.model;

import android.os.AsyncTask;
import android.os.Handler;

import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListParamData;
import com.valrorio.app.util.StorageUtil;

/**
 * 缓存选车列表参数（内存及文件）
 */
 public class CarListParamsHelper {

    private static CarListParamsHelper mCarListParamsHelper = new CarListParamsHelper();

    public static CarListParamsHelper getInstace() {
        return mCarListParamsHelper;
    }

    /** 本地缓存是否可用，获得网络数据后不再使用 */
    private boolean mIsLocalCacheEnable = true;

    private MResCarListParamData mCarListParamData;

    private MResCarListParamData mCarListParamDataLocal;
    
    /**
     * Created when the class is initialised, so posted callbacks run on the looper of the thread
     * that first uses the helper.
     */
    private Handler mHandler = new Handler();

    private CarListParamsHelper() {
    }

    public MResCarListParamData getCarListParamData() {
        return mCarListParamData;
    }

    public void setCarListParamData(MResCarListParamData carListParamData) {
        mCarListParamData = carListParamData;
        mIsLocalCacheEnable = false;
    }

    /**
     * 获取缓存数据
     * @param l 本地缓存可用时回调
     */
    public void requestLocalCacheData(final Callback<MResCarListParamData> l) {
        if (l == null) {
            return;
        }

        if (mCarListParamDataLocal != null) {
            postLocalResult(l, mCarListParamDataLocal);
            return;
        }

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Rechecked on the worker thread: if network data arrived in the meantime, the
                // file is not read at all.
                if (mIsLocalCacheEnable) {
                    mCarListParamDataLocal = StorageUtil.getCarListParam();
                    postLocalResult(l, mCarListParamDataLocal);
                }
            }
        });
    }

    private void postLocalResult(final Callback<MResCarListParamData> l, final MResCarListParamData result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again at delivery, so a cache answer queued before network data arrived
                // cannot reach the caller afterwards.
                if (mIsLocalCacheEnable) {
                    l.callback(true, result);
                }
            }
        });
    }

    /** 保存到本地 */
    public void saveToLocal(final MResCarListParamData result) {
        // The memory copy changes at once, so later cache requests skip the file read while the
        // write runs in the background.
        mCarListParamDataLocal = result;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                StorageUtil.saveCarListParam(result);
            }
        });
    }
}
