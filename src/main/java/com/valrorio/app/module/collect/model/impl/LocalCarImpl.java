/*
 * Reads one car's stored detail data from StorageUtil by local id, without caching it here.
 */
package com.valrorio.app.module.collect.model.impl;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.model.ILocalCar;
import com.valrorio.app.util.StorageUtil;

public class LocalCarImpl implements ILocalCar{
    @Override
    public LocalCarDetailData getCar(long localId) {
        return StorageUtil.getCarDetailData(localId);
    }
}
