/*
 * Drives the step-by-step collection of work condition check items for one current item id. The
 * constructor reads the ordered check items from the collection config and the collected work list
 * from the local car record. It creates that list on the record first if it is missing, so entries
 * added later are kept in the record. getCollectedData finds or creates the entry for the current
 * check item. getNextStepWorkConfigData scans the config after the current item for one that still
 * has no chosen options or has been invalidated without being reedited.
 */
package com.valrorio.app.module.collect.intf;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.ReeditManager;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigWorkInfoCheckData;

import java.util.ArrayList;
import java.util.List;

public class WorkConditionHelper implements IWorkCheckHelp {
    private List<MResCarCollectConfigWorkInfoCheckData> mWorkConfigList;
    private List<MBCarAddDetailWorkListData> mCollectedWorkList;
    private long curId;

    /**
     * Taken from the singleton when the helper is built; its work item invalidate and reedit flags
     * pull already answered items back into the scan.
     */
    ReeditManager mReeditManager = VehicleCollectManager.getInstance().reedit();

    public WorkConditionHelper(MResCarCollectConfigData configData, LocalCarDetailData detailData, long curId) {
        // Requires the config to carry a work info section; a null one throws here and stops
        // construction.
        mWorkConfigList = configData.getWorkInfo().getCheckItems();
        // Must run before the next line so that mCollectedWorkList is the record's own list and
        // not null.
        checkWorkListData(detailData);

        mCollectedWorkList = detailData.getWorkInfo();

        this.curId = curId;
    }

    private void checkWorkListData(LocalCarDetailData detail) {
        if (detail.getWorkInfo() == null) {
            detail.setWorkInfo(new ArrayList<>());
        }
    }

    @Override
    public MBCarAddDetailWorkListData getCollectedData() {
        MBCarAddDetailWorkListData workItem = getCollectedData(curId, mCollectedWorkList);
        if (workItem == null) {
            workItem = new MBCarAddDetailWorkListData();
            workItem.setCheckItemId(curId);
            // Only the check item id is set; a new entry has no options until the caller fills
            // them, so it still counts as uncollected.
            mCollectedWorkList.add(workItem);
        }
        return workItem;
    }

    @Nullable
    private MBCarAddDetailWorkListData getCollectedData(long checkItemId, @NonNull List<MBCarAddDetailWorkListData> workListData) {
        MBCarAddDetailWorkListData workListItem = null;
        // An empty list returns null without entering the loop.
        if (!workListData.isEmpty()) {
            for (MBCarAddDetailWorkListData config : workListData) {
                if (config.getCheckItemId() == checkItemId) {
                    workListItem = config;
                    break;
                }
            }
        }
        return workListItem;
    }

    @Override
    @Nullable
    public MResCarCollectConfigWorkInfoCheckData getNextStepWorkConfigData() {
        MResCarCollectConfigWorkInfoCheckData next = null, cur;
        if (mWorkConfigList != null) {
            cur = getCurConfig(curId, mWorkConfigList);
            // curIndex starts at -1, so an id missing from the config makes the scan start at the
            // first check item.
            int curIndex = -1, count, i;
            if (cur != null) {
                curIndex = mWorkConfigList.indexOf(cur);
            }

            count = mWorkConfigList.size();
            for (i = curIndex + 1; i < count; i++) {
                next = mWorkConfigList.get(i);
                // Example: check items 1, 2, 3 with curId 1, where item 2 has option ids and is
                // not invalidated and item 3 has an entry with an empty option list. The loop
                // skips 2 and returns 3. Item 2 would instead be returned if the reedit manager
                // marked it invalidated and not yet reedited.
                if (!isDataCollected(next, mCollectedWorkList) ||
                        (mReeditManager.isWorkItemInvalidate(next.getId()) && !mReeditManager.isWorkItemReedit(next.getId()))) {
                    return next;
                }
            }
        }
        return null;
    }

    private boolean isDataCollected(MResCarCollectConfigWorkInfoCheckData configData, List<MBCarAddDetailWorkListData> workListDatas) {
        boolean collected = false;
        for (MBCarAddDetailWorkListData data : workListDatas) {
            // Collected means the entry has at least one chosen option id; a null or empty option
            // list does not count.
            if (data.getCheckItemId() == configData.getId() && data.getCheckItemOptionIds() != null && !data.getCheckItemOptionIds().isEmpty()) {
                collected = true;
                break;
            }
        }
        return collected;
    }

    private MResCarCollectConfigWorkInfoCheckData getCurConfig(long curItemId, @NonNull List<MResCarCollectConfigWorkInfoCheckData> configs) {
        MResCarCollectConfigWorkInfoCheckData workInfoCheckData = null;
        for (MResCarCollectConfigWorkInfoCheckData config : configs) {
            if (config.getId() == curItemId) {
                workInfoCheckData = config;
                break;
            }
        }
        return workInfoCheckData;
    }
}
