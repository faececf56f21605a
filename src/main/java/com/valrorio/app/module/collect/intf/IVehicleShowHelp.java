/*
 * Contract for stepping through show items: the next show config, or null when none remain, and
 * the current item's collected image group.
 */
package com.valrorio.app.module.collect.intf;

import android.support.annotation.Nullable;

import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoShowData;

public interface IVehicleShowHelp {

    @Nullable
    public MResCarCollectConfigCarInfoShowData getNextShowConfig();

    public MBImageGroupData getCollectedData();
}
