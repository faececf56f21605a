/*
 * Steps through the procedure section of a car's collect config, starting from the item with id
 * curId, and works only with image groups, with no options. The constructor makes sure the car's
 * procedure list exists. getCollectedData finds or appends the group for curId. getNextConfig
 * returns the next later item that has no images yet, or that is invalidated for re-edit and not
 * yet re-edited.
 */
package com.valrorio.app.module.collect.intf;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.ReeditManager;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoProcedureData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

import java.util.ArrayList;
import java.util.List;

public class VehicleProcedureHelper implements IVehicleProcedureHelp {

    private long curId;

    private List<MResCarCollectConfigCarInfoProcedureData> mProcedureConfig;
    private List<MBImageGroupData> mProcedureCollected;

    ReeditManager mReeditManager = VehicleCollectManager.getInstance().reedit();

    public VehicleProcedureHelper(MResCarCollectConfigData configData, LocalCarDetailData detailData, long curId) {
        this.curId = curId;
        mProcedureConfig = configData.getCarInfo().getProcedure();
        // Makes sure the procedure list exists before it is read on the next line, since the
        // lookups below loop over it without a null check.
        checkCollectDatas(detailData);
        mProcedureCollected = detailData.getCarInfo().getProcedure();
    }

    private void checkCollectDatas(LocalCarDetailData detailData) {
        if (detailData.getCarInfo().getProcedure() == null) {
            detailData.getCarInfo().setProcedure(new ArrayList<MBImageGroupData>());
        }
    }

    @Override
    public MBImageGroupData getCollectedData() {
        // Returns the first group with id curId, appending a new one when there is none, so a
        // second call finds the same group instead of adding another.
        MBImageGroupData collectData = getCollected(curId, mProcedureCollected);
        if (collectData == null) {
            collectData = new MBImageGroupData();
            collectData.setId(curId);
            mProcedureCollected.add(collectData);
        }
        // Images are never null on return, so callers can add to the list directly.
        if (collectData.getImages() == null) {
            collectData.setImages(new ArrayList<>());
        }
        return collectData;
    }

    @Nullable
    private MBImageGroupData getCollected(long id, @NonNull List<MBImageGroupData> groupData) {
        MBImageGroupData result = null;
        for (MBImageGroupData item : groupData) {
            if (item.getId() == id) {
                result = item;
                break;
            }
        }
        return result;
    }

    @Override
    @Nullable
    public MResCarCollectConfigCarInfoProcedureData getNextConfig() {
        // A missing config list yields null, the same as running past the last item.
        if (mProcedureConfig != null) {
            MResCarCollectConfigCarInfoProcedureData cur = getConfigById(curId, mProcedureConfig);
            // An unknown curId gives -1, so the scan starts from the first item. Example: with ids
            // [2, 4, 6] and curId 2, the scan checks 4 and then 6 and returns the first that
            // qualifies, or null if neither does.
            int currentIndex = cur != null ? mProcedureConfig.indexOf(cur) : -1;
            int count = mProcedureConfig.size();
            for (int i = currentIndex + 1; i < count; i++) {
                MResCarCollectConfigCarInfoProcedureData data = mProcedureConfig.get(i);
                // Find first data
                if (!isDataCollected(data, mProcedureCollected) ||
                        (mReeditManager.isProcedureItemInvalidate(data.getId()) && !mReeditManager.isProcedureItemReedit(data.getId()))) {
                    return data;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private MResCarCollectConfigCarInfoProcedureData getConfigById(long id, @NonNull List<MResCarCollectConfigCarInfoProcedureData> mShowConfig) {
        MResCarCollectConfigCarInfoProcedureData result = null;
        for (MResCarCollectConfigCarInfoProcedureData item : mShowConfig) {
            if (item.getId() == id) {
                result = item;
                break;
            }
        }
        return result;
    }

    private boolean isDataCollected(MResCarCollectConfigCarInfoProcedureData configData, List<MBImageGroupData> showCollectedList) {
        boolean result = false;
        for (MBImageGroupData collectedData : showCollectedList) {
            // An item counts as collected only when some entry has its id and a non-empty image
            // list. An entry with the right id but no images does not end the loop, so a later
            // entry with the same id can still match.
            if (collectedData.getId() == configData.getId()
                    && collectedData.getImages() != null && !collectedData.getImages().isEmpty()) {
                result = true;
                break;
            }
        }
        return result;
    }
}
