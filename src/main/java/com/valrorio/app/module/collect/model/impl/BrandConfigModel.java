/*
 * Keeps the brand configuration list in memory in a single shared instance. getBrandConfig answers
 * at once from the cache when it holds data. Otherwise it asks BrandConfigFromNetWorkHelper; a
 * successful result is cached and passed to whichever callback was most recently given to
 * getBrandConfig. destory drops the shared instance, so the next getInstance builds a fresh one
 * with an empty cache.
 */
package com.valrorio.app.module.collect.model.impl;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.collect.model.IBrandConfigModel;
import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.module.listener.CallbackAdapter;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;
import com.valrorio.app.util.Logs;

import java.util.List;

public class BrandConfigModel extends AbsModel
        implements IBrandConfigModel {
    private static BrandConfigModel mInstance;
    private List<MResBrandData> mConfigData;
    /**
     * Only the latest caller is remembered. An earlier caller whose fetch is still pending is not
     * answered once a later call replaces it.
     */
    private Callback<List<MResBrandData>> mModelCallback;
    /**
     * Shared by every query. A result with isSuccess false is neither cached nor forwarded.
     */
    private CallbackAdapter<List<MResBrandData>> queryBrandConfigCallback = new CallbackAdapter<List<MResBrandData>>() {
        @Override
        public void callback(boolean isSuccess, List<MResBrandData> data) {
            if (isSuccess) {
                Logs.i("保存获取配置数据时间");
                Logs.i("保存品牌配置数据时间");
                mConfigData = data;
                if (mModelCallback != null) {
                    mModelCallback.callback(isSuccess, data);
                }
            }
        }
    };

    /**
     * The operator is used only when the instance is first built. Later calls get the existing
     * instance whatever operator they pass.
     */
    public static BrandConfigModel getInstance(FragmentListener.UsualViewOperator operator) {
        if (mInstance == null) {
            synchronized (BrandConfigModel.class) {
                if (mInstance == null) {
                    mInstance = new BrandConfigModel(operator);
                }
            }
        }

        return mInstance;
    }

    private BrandConfigModel(FragmentListener.UsualViewOperator operator) {
        super(operator);
    }

    /**
     * 获取配置的数据
     */
    public List<MResBrandData> getConfigData() {
        return mConfigData;
    }

    @Override
    public void getBrandConfig(Callback<List<MResBrandData>> l) {
        mModelCallback = l;
        Logs.i("获取品牌配置");
        //已获取过的话直接用
        if (mConfigData != null && !mConfigData.isEmpty()) {
            if (l != null) {
                l.callback(true, mConfigData);
            }
        } else {
            queryBrandConfig(queryBrandConfigCallback);
        }
    }

    @Override
    public void destory() {
        mInstance = null;
    }

    /**
     * 查询品牌配置信息；
     */
    private void queryBrandConfig(Callback<List<MResBrandData>> l) {
        BrandConfigFromNetWorkHelper.getInstance().getBrandConfig(getOperator(), l);
    }
}
