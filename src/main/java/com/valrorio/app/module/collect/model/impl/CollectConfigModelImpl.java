/*
 * Caches the car-collection configuration in a single shared instance. When nothing is cached,
 * getCarCollectData fetches the configuration from the server and saves a successful result and
 * its fetch time through StorageUtil. Otherwise it returns the cached copy via an AsyncTask, so
 * even the cached answer arrives after the call returns, in onPostExecute. The instance registers
 * on the EventBus when created and drops both its cache and the shared instance when an AppFinish
 * event arrives.
 */
package com.valrorio.app.module.collect.model.impl;

import android.os.AsyncTask;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.collect.model.ICollectConfigModel;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.util.Logs;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆采集配置数据
 */
public class CollectConfigModelImpl extends AbsModel
        implements ICollectConfigModel {
    private static CollectConfigModelImpl mInstance;
    private MResCarCollectConfigData mConfigData;

    /**
     * The operator is used only for the first instance. Registering on EventBus here is what lets
     * onEvent reset the cache.
     */
    public static CollectConfigModelImpl getInstance(FragmentListener.UsualViewOperator operator) {
        if (mInstance == null) {
            synchronized (CollectConfigModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new CollectConfigModelImpl(operator);
                    EventBus.getDefault().register(mInstance);
                }
            }
        }

        return mInstance;
    }

    private CollectConfigModelImpl(FragmentListener.UsualViewOperator operator) {
        super(operator);
    }

    @Override
    public void getCarCollectData(final Callback<MResCarCollectConfigData> l) {
        if (mConfigData == null) {
            Logs.i("从网络获取采集配置");
            getCollectConfig(new CallbackAdapter<MResCarCollectConfigData>() {
                @Override
                public void callback(boolean isSuccess, MResCarCollectConfigData data) {
                    // Only a success is saved; the caller hears of a failure too.
                    if (isSuccess) {
                        Logs.i("保存获取配置数据时间");
                        StorageUtil.saveCollectConfigTime(System.currentTimeMillis());
                        Logs.i("保存配置数据");
                        StorageUtil.saveCollectConfig(data);
                    }
                    if (l != null) {
                        l.callback(isSuccess, data);
                    }
                }
            });
        } else {
            Logs.i("从本地获取采集配置");
            AsyncTask<Void, Void, MResCarCollectConfigData> task = new AsyncTask<Void, Void, MResCarCollectConfigData>() {

                @Override
                protected MResCarCollectConfigData doInBackground(Void... params) {
                    // Only hands the cached value to onPostExecute, which runs the callback on the
                    // UI thread.
                    return mConfigData;
                }

                @Override
                protected void onPostExecute(MResCarCollectConfigData result) {
                    super.onPostExecute(result);
                    if (l != null) {
                        l.callback(true, result);
                    }
                }
            };

            task.execute();
        }
    }

    /**
     * 查询采集配置信息；
     */
    private void getCollectConfig(final Callback<MResCarCollectConfigData> l) {
        Request.getCarAddCarConfig(ListenerAdapter.createObjectListener(MResCarCollectConfigData.class,
                new UsualDataBackListener<MResCarCollectConfigData> (getOperator(), false, false, false) {
            @Override
            protected void onComplete(boolean isSuccess, MResCarCollectConfigData data) {
                if (l != null) {
                    // Whatever data arrives is cached, even when isSuccess is false, and only when
                    // a callback was given. A null result leaves the cache empty, so the next call
                    // goes to the server again.
                    mConfigData = data;
                    l.callback(isSuccess, data);
                }
            }
        }));
    }

    @Subscribe
    public void onEvent(DataEvent.AppFinish event) {
        // After this, getInstance builds and registers a new instance with an empty cache.
        mConfigData = null;
        mInstance = null;
        Logs.i("销毁缓存采集配置数据");
    }
}
