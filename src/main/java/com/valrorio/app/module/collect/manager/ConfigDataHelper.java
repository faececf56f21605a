/*
 * Holds the collection config and exposes its color and discharge choices and its work and vehicle
 * condition sections.
 */
package com.valrorio.app.module.collect.manager;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResEnumData;

import java.util.List;

public class ConfigDataHelper {
    /**
     * Null until setConfigData is called. Every getter except getConfigData dereferences it, so
     * calling them earlier throws NullPointerException.
     */
    private MResCarCollectConfigData mConfigData;

    public MResCarCollectConfigData getConfigData() {
        return mConfigData;
    }

    protected void setConfigData(MResCarCollectConfigData mConfigData) {
        this.mConfigData = mConfigData;
    }

    public List<MResEnumData> getConfigColors() {
        // Both enum lists also require the config to have a base info section.
        return mConfigData.getBaseInfo().getColors();
    }

    public List<MResEnumData> getConfigDischarges() {
        return mConfigData.getBaseInfo().getDischarges();
    }

    public MResCarCollectConfigWorkInfoData getWorkCondition() {
        // Returns the same section that WorkConditionHelper reads its check items from.
        return mConfigData.getWorkInfo();
    }

    public MResCarCollectConfigCarInfoData getVehicleCondition() {
        return mConfigData.getCarInfo();
    }
}
