/*
 * Merges concurrent requests for the brand configuration list into one network call. Each caller's
 * callback is queued, and a request is sent only when the shared isLoading flag is clear. When
 * that request completes, every queued callback receives the same result and the queue is emptied.
 * isLoading is static state shared by every user of this class: it is set when a request starts
 * and cleared in onComplete before the result is passed on.
 */
package com.valrorio.app.module.collect.model.impl;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;
import com.valrorio.app.util.Logs;
import com.valrorio.app.util.request.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 品牌配置辅助类
 */
public class BrandConfigFromNetWorkHelper {
    /**
     * Created lazily by getInstance under a class lock and checked again inside the lock, so a
     * race builds only one instance.
     */
    private static BrandConfigFromNetWorkHelper mInstance = null;
    public static boolean isLoading = false;        //加载品牌
    /**
     * Callbacks waiting for the request in flight. A callback added while isLoading is set rides
     * on that request instead of starting another.
     */
    private List<Callback<List<MResBrandData>>> mCallbacks = new ArrayList<>(5);

    private BrandConfigFromNetWorkHelper() {
    }

    public static BrandConfigFromNetWorkHelper getInstance() {
        if (mInstance == null) {
            synchronized (BrandConfigFromNetWorkHelper.class) {
                if (mInstance == null) {
                    mInstance = new BrandConfigFromNetWorkHelper();
                }
            }
        }

        return mInstance;
    }

    public void getBrandConfig(FragmentListener.UsualViewOperator operator,
                               Callback<List<MResBrandData>> l) {
        // Queued before the flag check, so the caller is answered either by the request started
        // here or by the one already running.
        mCallbacks.add(l);
        if (!isLoading) {
            getBrandConfigFromNetWork(operator, new CallbackAdapter<List<MResBrandData>>() {
                @Override
                public void callback(boolean isSuccess, List<MResBrandData> data) {
                    // The queue is copied and cleared before dispatch. A callback that calls
                    // getBrandConfig again therefore lands in a fresh queue and starts a new
                    // request instead of being answered twice with this result.
                    List<Callback<List<MResBrandData>>> pending = new ArrayList<>(mCallbacks);
                    mCallbacks.clear();
                    Iterator<Callback<List<MResBrandData>>> it = pending.iterator();
                    while (it.hasNext()) {
                        Callback<List<MResBrandData>> callback = it.next();
                        callback.callback(isSuccess, data);
                        it.remove();
                    }
                }

                @Override
                public void onFailed(NetData result) {
                    // Failures are delivered to each queued callback, and each one is removed from
                    // the live queue as it is called.
                    Iterator<Callback<List<MResBrandData>>> it = mCallbacks.iterator();
                    while (it.hasNext()) {
                        Callback<List<MResBrandData>> callback = it.next();
                        callback.onFailed(result);
                        it.remove();
                    }
                }
            });
        }
    }

    /**
     * 从网络获取品牌配置
     */
    public static void getBrandConfigFromNetWork(FragmentListener.UsualViewOperator operator,
                                                 final Callback<List<MResBrandData>> l) {
        // Set before the request goes out, so any getBrandConfig call arriving meanwhile only
        // queues its callback.
        isLoading = true;
        Logs.i("从网络获取品牌配置：开始");
        Request.getCarBrandConifg(ListenerAdapter.createArrayListener(MResBrandData.class,
                new UsualDataBackListener<List<MResBrandData>>(operator, false, false, false) {
                    @Override
                    protected void onComplete(boolean isSuccess, List<MResBrandData> data) {
                        // Cleared before the callback runs, so code inside the callbacks can start
                        // a new request.
                        isLoading = false;
                        Logs.i("从网络获取品牌配置：结束");
                        if (l != null) {
                            l.callback(isSuccess, data);
                        }
                    }
                }));
    }
}
