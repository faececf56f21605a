/*
 * Walks the check section of a car's collect config one item at a time, starting from the item
 * whose id is curId. The constructor reads the config list and the car's collected check list,
 * creating that list first if it is missing. getCollectedData returns the collected group for
 * curId and adds an empty one when needed. getNextConfig scans forward for the next item that is
 * still uncollected, or that the re-edit manager has invalidated and not yet marked as re-edited.
 */
package com.valrorio.app.module.collect.intf;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.ReeditManager;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.utils.CarVehicleConditionHelper;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarCheckImageGroupData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoCheckOptionData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

import java.util.ArrayList;
import java.util.List;

public class VehicleCheckHelper implements IVehicleCheckHelp {

    long curId;

    private List<MResCarCollectConfigCarInfoCheckData> mCheckConfig;
    private List<MBCarCheckImageGroupData> mCheckCollected;

    /**
     * Taken from the VehicleCollectManager singleton when the helper is built; getNextConfig asks
     * it about re-edit state each time it is called.
     */
    ReeditManager mReeditManager = VehicleCollectManager.getInstance().reedit();

    public VehicleCheckHelper(MResCarCollectConfigData configData, LocalCarDetailData detailData, long curId) {
        mCheckConfig = configData.getCarInfo().getCheck();
        // Must run before the next line so the list read there exists; getCollectedData and
        // isDataCollected loop over it without a null check.
        checkCollectDatas(detailData);
        mCheckCollected = detailData.getCarInfo().getCheck();
        this.curId = curId;
    }

    private void checkCollectDatas(LocalCarDetailData detailData) {
        if (detailData.getCarInfo().getCheck() == null) {
            detailData.getCarInfo().setCheck(new ArrayList<MBCarCheckImageGroupData>());
        }
    }

    @Override
    public MBCarCheckImageGroupData getCollectedData() {
        // Finds the first collected group whose id equals curId. When none exists, a new group
        // with that id is appended, so repeated calls return the same group rather than adding
        // duplicates.
        MBCarCheckImageGroupData result = getCollected(curId, mCheckCollected);
        if (result == null) {
            result = new MBCarCheckImageGroupData();
            result.setId(curId);
            mCheckCollected.add(result);
        }
        // Images are never null on return, so callers can add to the list directly.
        if (result.getImages() == null) {
            result.setImages(new ArrayList<>());
        }
        return result;
    }

    @Nullable
    private MBCarCheckImageGroupData getCollected(long id, @NonNull List<MBCarCheckImageGroupData> groupData) {
        MBCarCheckImageGroupData result = null;
        for (MBCarCheckImageGroupData item : groupData) {
            if (item.getId() == id) {
                result = item;
                break;
            }
        }
        return result;
    }

    @Override
    @Nullable
    public MResCarCollectConfigCarInfoCheckData getNextConfig() {
        // A missing config list yields null, the same result as reaching the end of the list.
        if (mCheckConfig != null) {
            MResCarCollectConfigCarInfoCheckData cur = getConfigById(curId, mCheckConfig);
            // If curId has no config entry the index is -1, so the scan starts at position 0.
            // Example: with config ids [5, 7, 9] and curId 7 the index is 1, so only id 9 is
            // checked; if 9 is collected and not invalidated, the result is null.
            int currentIndex = cur != null ? mCheckConfig.indexOf(cur) : -1;
            int count = mCheckConfig.size();
            for (int i = currentIndex + 1; i < count; i++) {
                // An item is returned if it is not yet collected, or if it was invalidated for
                // re-edit and has not been re-edited since; the first such item after the current
                // one wins.
                MResCarCollectConfigCarInfoCheckData data = mCheckConfig.get(i);
                // Find first data
                if (!isDataCollected(data, mCheckCollected) ||
                    (mReeditManager.isCheckItemInvalidate(data.getId()) && !mReeditManager.isCheckItemReedit(data.getId()))) {
                    return data;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private MResCarCollectConfigCarInfoCheckData getConfigById(long id, @NonNull List<MResCarCollectConfigCarInfoCheckData> mShowConfig) {
        MResCarCollectConfigCarInfoCheckData result = null;
        for (MResCarCollectConfigCarInfoCheckData item : mShowConfig) {
            if (item.getId() == id) {
                result = item;
                break;
            }
        }
        return result;
    }

    private boolean isDataCollected(MResCarCollectConfigCarInfoCheckData configData, List<MBCarCheckImageGroupData> showCollectedList) {
        boolean result = false;
        for (MBCarCheckImageGroupData collectedData : showCollectedList) {
            if (collectedData.getId() == configData.getId()) {
                // Only the first collected entry with a matching id is examined, because of the
                // break below. The option is looked up among the config's options by the collected
                // option id; if no option matches, the item counts as not collected.
                MResCarCollectConfigCarInfoCheckOptionData selectOption = new CarVehicleConditionHelper().getSelectOption(configData.getOptions(), collectedData.getOptionId());
                if (selectOption != null) {
                    // Any option type other than 1 counts as collected on selection alone; type 1
                    // also needs at least one image.
                    if (selectOption.getType() != 1) {
                        result = true;
                    } else {
                        if (collectedData.getImages() != null && !collectedData.getImages().isEmpty()) {
                            result = true;
                        }
                    }
                }
                break;
            }
        }
        return result;
    }
}
