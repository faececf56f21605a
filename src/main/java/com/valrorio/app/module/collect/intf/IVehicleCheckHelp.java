/*
 * Contract for stepping through check items: the next config to handle, or null when none remain,
 * and the collected group for the current item.
 */
package com.valrorio.app.module.collect.intf;

import android.support.annotation.Nullable;

import com.valrorio.app.modules.auction.data.base.mobile.MBCarCheckImageGroupData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;

public interface IVehicleCheckHelp {

    @Nullable
    public MResCarCollectConfigCarInfoCheckData getNextConfig();

    public MBCarCheckImageGroupData getCollectedData();
}
