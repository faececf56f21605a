/*
 * Declares loading, saving and deleting of re-edit detail data, kept per local id and derived from
 * a car's local detail data.
 */
package com.valrorio.app.module.collect.model;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarReeditDetail;

public interface ICarReeditModel {
    LocalCarReeditDetail getReeditDetailData(LocalCarDetailData detailData);
    void saveReeditData(long localId, LocalCarReeditDetail detailData);
    void deleteReeditData(long localId);
}
