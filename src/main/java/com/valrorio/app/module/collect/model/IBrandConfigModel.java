package com.valrorio.app.module.collect.model;

import com.valrorio.app.module.listener.Callback;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;

import java.util.List;

/**
 * 品牌配置数据
 */
public interface IBrandConfigModel {
    /**
     * 获取品牌配置数据
     */
    void getBrandConfig(Callback<List<MResBrandData>> l);
    /**
     * 销毁
     */
    void destory();
}
