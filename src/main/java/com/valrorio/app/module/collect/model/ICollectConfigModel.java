package com.valrorio.app.module.collect.model;

import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

/**
 * 采集配置数据；
 */
public interface ICollectConfigModel {
    /**
     * 获取采集配置数据;
     */
    void getCarCollectData(Callback<MResCarCollectConfigData> l);
}
