/*
 * Contract for stepping through work items: the next work config, or null when none remain, and
 * the collected work list data for the current step.
 */
package com.valrorio.app.module.collect.intf;

import android.support.annotation.Nullable;

import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckData;

public interface IWorkCheckHelp {

    @Nullable
    public MResCarCollectConfigWorkInfoCheckData getNextStepWorkConfigData();

    public MBCarAddDetailWorkListData getCollectedData();
}
