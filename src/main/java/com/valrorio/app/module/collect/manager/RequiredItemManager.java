/*
 * Builds a RequiredData snapshot of required fields from the collector config once, at
 * construction, and then only answers lookups against it. Every base-info name in the config's
 * required list is stored. Show, procedure and check items are stored by id only when their
 * required flag is 1. Each lookup delegates to the snapshot, so later changes to the config object
 * are not seen.
 */
package com.valrorio.app.module.collect.manager;

import com.valrorio.app.module.collect.entity.RequiredData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigBaseInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoShowData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

public class RequiredItemManager {
    private RequiredData mRequiredData;

    /**
     * Private so getInstance is the only way in; config, its base info and its car info must be
     * non-null, because their getters are called without checks.
     */
    private RequiredItemManager(MResCarCollectConfigData config) {
        mRequiredData = getRequiredDatas(config);
    }

    /**
     * Each call builds a new manager and re-scans the config; VehicleCollectManager keeps one and
     * reuses it.
     */
    public static RequiredItemManager getInstance(MResCarCollectConfigData configData) {
        return new RequiredItemManager(configData);
    }

    private RequiredData getRequiredDatas(MResCarCollectConfigData config) {
        RequiredData result = new RequiredData();

        getBaseRequiredItems(config.getBaseInfo(), result);
        // The same car info feeds three scans, each reading only its own list.
        getShowRequiredItems(config.getCarInfo(), result);
        getProcedureRequiredItems(config.getCarInfo(), result);
        getCheckRequiredItems(config.getCarInfo(), result);

        return result;
    }

    private void getBaseRequiredItems(MResCarCollectConfigBaseInfoData baseInfoData, RequiredData requiredData) {
        // A null list leaves no base items required; every name that is listed counts as required.
        if (baseInfoData.getRequiredItems() != null) {
            for (String item : baseInfoData.getRequiredItems()) {
                requiredData.addBaseRequiredItem(item);
            }
        }
    }

    private void getShowRequiredItems(MResCarCollectConfigCarInfoData carInfoData, RequiredData requiredData) {
        if (carInfoData.getShow() != null) {
            for (MResCarCollectConfigCarInfoShowData item : carInfoData.getShow()) {
                // Only exactly 1 marks an item required: show items with ids 5 (flag 1) and 6
                // (flag 0) add only id 5.
                if (item.getIsRequired() == 1) {
                    requiredData.addShowRequiredItem(item.getId());
                }
            }
        }
    }

    private void getProcedureRequiredItems(MResCarCollectConfigCarInfoData carInfoData, RequiredData requiredData) {
        if (carInfoData.getProcedure() != null) {
            for (MResCarCollectConfigCarInfoProcedureData item : carInfoData.getProcedure()) {
                if (item.getIsRequired() == 1) {
                    requiredData.addProcedureRequiredItem(item.getId());
                }
            }
        }
    }

    private void getCheckRequiredItems(MResCarCollectConfigCarInfoData carInfoData, RequiredData requiredData) {
        if (carInfoData.getCheck() != null) {
            for (MResCarCollectConfigCarInfoCheckData item : carInfoData.getCheck()) {
                if (item.getIsRequired() == 1) {
                    requiredData.addCheckRequiredItem(item.getId());
                }
            }
        }
    }

    /**
     * No work items are added during construction here, so the answer comes from RequiredData
     * alone.
     */
    public boolean isWorkItemRequired(long id) {
        return mRequiredData.isWorkItemRequired(id);
    }

    public boolean isProcedureItemRequired(long id) {
        return mRequiredData.isProcedureItemRequired(id);
    }

    public boolean isCheckItemRequired(long id) {
        return mRequiredData.isCheckItemRequired(id);
    }

    public boolean isShowItemRequired(long id) {
        return mRequiredData.isShowItemRequired(id);
    }

    public boolean isBaseItemRequired(String item) {
        return mRequiredData.isBaseItemRequired(item);
    }

}
