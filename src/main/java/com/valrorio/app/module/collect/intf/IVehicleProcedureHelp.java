/*
 * Contract for stepping through procedure items: the next config to handle, or null when none
 * remain, and the current item's collected image group.
 */
package com.valrorio.app.module.collect.intf;

import android.support.annotation.Nullable;

import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;

public interface IVehicleProcedureHelp {

    @Nullable
    public MResCarCollectConfigCarInfoProcedureData getNextConfig();

    public MBImageGroupData getCollectedData();
}
