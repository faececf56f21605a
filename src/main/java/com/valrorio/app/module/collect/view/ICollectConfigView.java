/*
 * Declares one view callback that delivers a collect configuration result together with a success
 * flag.
 */
package com.valrorio.app.module.collect.view;

import com.valrorio.app.framework.base.IView;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

/**
 * 收藏信息列表配置
 */
public interface ICollectConfigView extends IView{
    void setCollectConfigResult(boolean success, MResCarCollectConfigData result);
}
