/*
 * Declares the single view callback through which a list of brand data is handed over.
 */
package com.valrorio.app.module.collect.view;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;

import java.util.List;

/**
 * 品牌配置View
 *
 */
public interface IBrandConfigView extends IView{
    void setBrandConfig(List<MResBrandData> brandDatas);
}
