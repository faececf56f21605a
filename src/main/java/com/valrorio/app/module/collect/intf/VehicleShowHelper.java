/*
 * Drives the step-by-step collection of vehicle display photo groups for one current item id. The
 * constructor takes the ordered display items from the collection config and the collected groups
 * from the local car record. It first makes sure the record holds a collected list, so that groups
 * added later land in the record itself. getCollectedData finds or creates the group for the
 * current id. getNextShowConfig walks the config order after the current id and returns the next
 * item that still needs photos or needs redoing, checking the shared reedit manager.
 */
package com.valrorio.app.module.collect.intf;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.collect.Lists;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.ReeditManager;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigCarInfoShowData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆展示采集流程辅助类
 */
public class VehicleShowHelper implements IVehicleShowHelp {

    /**
     * Stays an empty list when reading the config in the constructor throws, so getNextShowConfig
     * then finds nothing and returns null.
     */
    private List<MResCarCollectConfigCarInfoShowData> mShowConfig = Lists.newArrayList();
    private List<MBImageGroupData> mShowCollected = Lists.newArrayList();
    /**
     * Taken from the singleton when the helper is built; its invalidate and reedit flags decide
     * which already collected items must be visited again.
     */
    ReeditManager mReeditManager = VehicleCollectManager.getInstance().reedit();
    long curId;

    public VehicleShowHelper(MResCarCollectConfigData mConfig, LocalCarDetailData detailData, long curId) {
        try {
            // Any exception while reading the config, such as a missing car info section, is
            // swallowed, and the field keeps its initial empty list.
            mShowConfig = mConfig.getCarInfo().getShow();
        } catch (Exception e) {
        }

        // Must run before the next line so that mShowCollected refers to the record's own list
        // rather than null.
        checkCollectDatas(detailData);
        mShowCollected = detailData.getCarInfo().getShow();
        this.curId = curId;
    }

    private void checkCollectDatas(LocalCarDetailData detailData) {
        if (detailData.getCarInfo().getShow() == null) {
            detailData.getCarInfo().setShow(new ArrayList<>());
        }
    }

    @Override
    public MBImageGroupData getCollectedData() {
        MBImageGroupData mgdata = getCollected(curId, mShowCollected);
        if (mgdata == null) {
            mgdata = new MBImageGroupData();
            mgdata.setId(curId);
            // The new group is appended to the record's list, so edits the caller makes to it are
            // stored with no further call.
            mShowCollected.add(mgdata);
        }
        // Callers always get a non-null image list, even for groups that were loaded without one.
        if (mgdata.getImages() == null) {
            mgdata.setImages(new ArrayList<>());
        }
        return mgdata;
    }


    @Nullable
    private MBImageGroupData getCollected(long id, @NonNull List<MBImageGroupData> groupData) {
        MBImageGroupData found = null;
        for (MBImageGroupData config : groupData) {
            if (config.getId() == id) {
                found = config;
                break;
            }
        }
        return found;
    }

    @Override
    @Nullable
    public MResCarCollectConfigCarInfoShowData getNextShowConfig() {
        MResCarCollectConfigCarInfoShowData cur, next = null;
        if (mShowConfig != null) {
            cur = getConfigById(curId, mShowConfig);
            // curIndex starts at -1, so when curId is not in the config the scan below begins at
            // the first item.
            int i, count, curIndex = (-1);

            if (cur != null) {
                curIndex = mShowConfig.indexOf(cur);
            }

            count = mShowConfig.size();
            for (i = curIndex + 1; i < count; i++) {
                next = mShowConfig.get(i);
                // An item is returned when it has no group with at least one image, or when the
                // reedit manager marks it invalidated and not yet reedited. Example: config ids
                // 10, 20, 30 with curId 10, where id 20 has images and is not invalidated and id
                // 30 has none. The loop skips 20 and returns 30.
                if (!isDataCollected(next, mShowCollected) ||
                        (mReeditManager.isShowItemInvalidate(next.getId()) && !mReeditManager.isShowItemReedit(next.getId()))) {
                    return next;
                }
            }
        }
        // Null means no item after the current one needs collecting or reediting.
        return null;
    }

    private MResCarCollectConfigCarInfoShowData getConfigById(long id, @NonNull List<MResCarCollectConfigCarInfoShowData> mShowConfig) {
        MResCarCollectConfigCarInfoShowData found = null;
        for (MResCarCollectConfigCarInfoShowData config : mShowConfig) {
            if (config.getId() == id) {
                found = config;
                break;
            }
        }
        return found;
    }

    private boolean isDataCollected(MResCarCollectConfigCarInfoShowData configData, List<MBImageGroupData> showCollecteds) {
        boolean collected = false;
        for (MBImageGroupData carImageShowData : showCollecteds) {
            // A group with a matching id but a null or empty image list counts as not collected,
            // so a group created by getCollectedData alone does not finish its item.
            if (carImageShowData.getId() == configData.getId() && carImageShowData.getImages() != null && !carImageShowData.getImages().isEmpty()) {
                collected = true;
                break;
            }
        }
        return collected;
    }
}
