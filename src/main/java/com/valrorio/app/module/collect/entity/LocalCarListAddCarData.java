/*
 * Extends the car list entry with a local id, which is zero until set, and an untyped extra object
 * that only this subclass keeps.
 */
package com.valrorio.app.module.collect.entity;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarListAddCarData;

public class LocalCarListAddCarData extends MResCarListAddCarData {

    private Object mExtra;
    private long localId;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        this.mExtra = extra;
    }
}
