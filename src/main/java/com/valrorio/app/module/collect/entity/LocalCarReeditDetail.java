/*
 * Holds five maps, one per section, from item key to an integer re-edit status. Base info is keyed
 * by String name; show, check, procedure and work are keyed by Long id. Each getter returns the
 * live map, so callers read and write it in place. Each setter replaces the map with the caller's
 * own.
 */
package com.valrorio.app.module.collect.entity;

import java.util.HashMap;
import java.util.Map;

public class LocalCarReeditDetail {

    /**
     * Every map starts empty, so lookups work before any setter runs; passing null to a setter
     * removes that guarantee for its section.
     */
    private Map<String, Integer> mBaseInfoReeditStatus = new HashMap<String, Integer>();
    private Map<Long, Integer> mShowReeditStatus = new HashMap<Long, Integer>();
    private Map<Long, Integer> mCheckReeditStatus = new HashMap<Long, Integer>();
    private Map<Long, Integer> mProcedureReeditStatus = new HashMap<Long, Integer>();
    private Map<Long, Integer> mWorkReeditStatus = new HashMap<Long, Integer>();

    public Map<String, Integer> getBaseInfoReeditStatus() {
        return mBaseInfoReeditStatus;
    }

    public void setBaseInfoReeditStatus(Map<String, Integer> baseInfoReeditStatus) {
        this.mBaseInfoReeditStatus = baseInfoReeditStatus;
    }

    public Map<Long, Integer> getShowReeditStatus() {
        return mShowReeditStatus;
    }

    public void setShowReeditStatus(Map<Long, Integer> showReeditStatus) {
        this.mShowReeditStatus = showReeditStatus;
    }

    public Map<Long, Integer> getCheckReeditStatus() {
        return mCheckReeditStatus;
    }

    public void setCheckReeditStatus(Map<Long, Integer> checkReeditStatus) {
        this.mCheckReeditStatus = checkReeditStatus;
    }

    public Map<Long, Integer> getProcedureReeditStatus() {
        return mProcedureReeditStatus;
    }

    public void setProcedureReeditStatus(Map<Long, Integer> procedureReeditStatus) {
        this.mProcedureReeditStatus = procedureReeditStatus;
    }

    public Map<Long, Integer> getWorkReeditStatus() {
        return mWorkReeditStatus;
    }

    public void setWorkReeditStatus(Map<Long, Integer> workReeditStatus) {
        this.mWorkReeditStatus = workReeditStatus;
    }
}
