/*
 * Tracks which fields of a collected vehicle were flagged for re-editing and whether each has been
 * edited since. The flags live in per-section status maps held by a LocalCarReeditDetail: base
 * info is keyed by String, and the show, procedure, check and work sections are keyed by long ids.
 * A key in a map means the item was flagged, and a value of 0 means it has been re-edited. Item
 * setters write 0 only for keys already present. Section queries read the same maps: "has
 * invalidate" means the map is non-empty, and "all reedit" means every key's value is 0.
 */
package com.valrorio.app.module.collect.manager;

import com.valrorio.app.module.collect.entity.LocalCarReeditDetail;

import java.util.Iterator;

public class ReeditManager {
    /**
     * Starts as an empty detail so that queries answer before setCarReeditDetail installs the real
     * data.
     */
    private LocalCarReeditDetail mCarReeditDetail = new LocalCarReeditDetail();

    public LocalCarReeditDetail getCarReeditDetail() {
        // Null only after setCarReeditDetail(null); every query goes through this getter, so a
        // missing detail fails here with a clear message.
        if (mCarReeditDetail == null) {
            throw new IllegalStateException("ReeditDetailData must not be null！");
        }
        return mCarReeditDetail;
    }

    public void setCarReeditDetail(LocalCarReeditDetail carReeditDetail) {
        mCarReeditDetail = carReeditDetail;
    }

    /**
     * 基础信息是否有需要修改的数据
     *
     * @return
     */
    public boolean isBaseInfoHasInvalidate() {
        // A non-empty map means at least one base field was flagged, whether or not it has been
        // edited since.
        return !getCarReeditDetail().getBaseInfoReeditStatus().isEmpty();
    }

    /**
     * 基础信息是否全部已重新编辑
     *
     * @return
     */
    public boolean isBaseInfoAllReedit() {
        // Starting at true means an empty map reports everything re-edited; for {a:0, b:1} the
        // loop passes a, stops at b and returns false.
        boolean result = true;
        Iterator<String> keysIt = getCarReeditDetail().getBaseInfoReeditStatus().keySet().iterator();
        while (keysIt.hasNext()) {
            String key = keysIt.next();
            if (!isBaseInfoItemReedit(key)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 将所有基础信息数据都设置为修改状态
     */
    public void setBaseInfoAllReedit() {
        // Only keys already in the map are rewritten to 0, so the key set does not change while it
        // is being iterated.
        Iterator<String> keysIt = getCarReeditDetail().getBaseInfoReeditStatus().keySet().iterator();
        while (keysIt.hasNext()) {
            setBaseInfoItemReedit(keysIt.next());
        }
    }

    /**
     * 车况信息是否有需要修改的数据
     *
     * @return
     */
    public boolean isVehicleConditionHasInvalidate() {
        // The work section is not part of vehicle condition; it has its own isWorkHasInvalidate.
        return isShowHasInvalidate() || isProcedureHasInvalidate() || isCheckHasInvalidate();
    }

    /**
     * 车况信息是否全部已重新编辑
     *
     * @return
     */
    public boolean isVehicleConditionAllReedit() {
        // An empty section counts as fully re-edited, so with no flags anywhere this returns true.
        return isShowAllReedit() && isProcedureAllReedit() && isCheckAllReedit();
    }

    public boolean isShowHasInvalidate() {
        return !getCarReeditDetail().getShowReeditStatus().isEmpty();
    }

    public boolean isShowAllReedit() {
        // Same early-exit scan as isBaseInfoAllReedit, over long ids; the procedure, check and
        // work versions below follow the same pattern.
        boolean result = true;
        Iterator<Long> keysIt = getCarReeditDetail().getShowReeditStatus().keySet().iterator();
        while (keysIt.hasNext()) {
            if (!isShowItemReedit(keysIt.next())) {
                result = false;
                break;
            }
        }
        return result;
    }

    public boolean isProcedureHasInvalidate() {
        return !getCarReeditDetail().getProcedureReeditStatus().isEmpty();
    }

    public boolean isProcedureAllReedit() {
        boolean result = true;
        Iterator<Long> keysIt = getCarReeditDetail().getProcedureReeditStatus().keySet().iterator();
        while (keysIt.hasNext()) {
            if (!isProcedureItemReedit(keysIt.next())) {
                result = false;
                break;
            }
        }
        return result;
    }

    public boolean isCheckHasInvalidate() {
        return !getCarReeditDetail().getCheckReeditStatus().isEmpty();
    }

    public boolean isCheckAllReedit() {
        boolean result = true;
        Iterator<Long> keysIt = getCarReeditDetail().getCheckReeditStatus().keySet().iterator();
        while (keysIt.hasNext()) {
            if (!isCheckItemReedit(keysIt.next())) {
                result = false;
                break;
            }
        }
        return result;
    }

    public boolean isWorkHasInvalidate() {
        return !getCarReeditDetail().getWorkReeditStatus().isEmpty();
    }

    public boolean isWorkAllReedit() {
        boolean result = true;
        Iterator<Long> keysIt = getCarReeditDetail().getWorkReeditStatus().keySet().iterator();
        while (keysIt.hasNext()) {
            if (!isWorkItemReedit(keysIt.next())) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 检测基础信息项对应数据是否有异常
     *
     * @param key
     * @return
     */
    public boolean isBaseInfoItemInvalidate(String key) {
        return getCarReeditDetail().getBaseInfoReeditStatus().containsKey(key);
    }

    /**
     * 检测基础信息项对应的数据是否修改过，修改过的数据才能再次提交
     *
     * @param key
     * @return 对应数据有修改返回true
     */
    public boolean isBaseInfoItemReedit(String key) {
        // Call only for a flagged key: for an absent key get returns null, and unboxing it for the
        // comparison throws NullPointerException.
        return getCarReeditDetail().getBaseInfoReeditStatus().get(key) == 0;
    }

    /**
     * 标记基础信息项为已经重新编辑过
     *
     * @param key
     */
    public void setBaseInfoItemReedit(String key) {
        // The guard keeps unflagged keys out of the map; adding one would make
        // isBaseInfoHasInvalidate report a flag that never existed.
        if (isBaseInfoItemInvalidate(key)) {
            mCarReeditDetail.getBaseInfoReeditStatus().put(key, 0);
        }
    }

    public boolean isShowItemInvalidate(long id) {
        return getCarReeditDetail().getShowReeditStatus().containsKey(id);
    }

    public boolean isShowItemReedit(long id) {
        // Same precondition as isBaseInfoItemReedit: the id must already be in the show map.
        return getCarReeditDetail().getShowReeditStatus().get(id) == 0;
    }

    public void setShowItemReedit(long id) {
        if (isShowItemInvalidate(id)) {
            getCarReeditDetail().getShowReeditStatus().put(id, 0);
        }
    }

    public boolean isProcedureItemInvalidate(long id) {
        return getCarReeditDetail().getProcedureReeditStatus().containsKey(id);
    }

    public boolean isProcedureItemReedit(long id) {
        return getCarReeditDetail().getProcedureReeditStatus().get(id) == 0;
    }

    public void setProcedureItemReedit(long id) {
        if (isProcedureItemInvalidate(id)) {
            getCarReeditDetail().getProcedureReeditStatus().put(id, 0);
        }
    }

    public boolean isCheckItemInvalidate(long id) {
        return getCarReeditDetail().getCheckReeditStatus().containsKey(id);
    }

    public boolean isCheckItemReedit(long id) {
        return getCarReeditDetail().getCheckReeditStatus().get(id) == 0;
    }

    public void setCheckItemReedit(long id) {
        if (isCheckItemInvalidate(id)) {
            getCarReeditDetail().getCheckReeditStatus().put(id, 0);
        }
    }

    public boolean isWorkItemInvalidate(long id) {
        return getCarReeditDetail().getWorkReeditStatus().containsKey(id);
    }

    public boolean isWorkItemReedit(long id) {
        return getCarReeditDetail().getWorkReeditStatus().get(id) == 0;
    }

    public void setWorkItemReedit(long id) {
        if (isWorkItemInvalidate(id)) {
            getCarReeditDetail().getWorkReeditStatus().put(id, 0);
        }
    }
}
