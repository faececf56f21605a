/*
 * Provides re-edit detail data for a car. It prefers a copy saved under the car's local id in
 * StorageUtil and otherwise builds one from the car's detail through ReeditDetailFactory. Save and
 * delete go straight to StorageUtil.
 */
package com.valrorio.app.module.collect.model.impl;

import com.valrorio.app.framework.base.AbsModel;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarReeditDetail;
import com.valrorio.app.module.collect.manager.ReeditDetailFactory;
import com.valrorio.app.module.collect.model.ICarReeditModel;
import com.valrorio.app.util.StorageUtil;

public class CarReeditModelImpl extends AbsModel
        implements ICarReeditModel {
    public CarReeditModelImpl(FragmentListener.UsualViewOperator l) {
        super(l);
    }

    @Override
    public LocalCarReeditDetail getReeditDetailData(LocalCarDetailData detailData) {
        LocalCarReeditDetail result = null;
        // Storage is consulted only for a positive local id. detailData must be non-null, since
        // its local id is read here.
        if (detailData.getLocalId() > 0) {
            result = StorageUtil.getReeditDetailData(detailData.getLocalId());
        }

        // Also reached when nothing is stored for a positive id, so a built copy is returned
        // rather than null.
        if (result == null) {
            result = ReeditDetailFactory.createReeditData(detailData);
        }

        return result;
    }

    @Override
    public void saveReeditData(long localId, LocalCarReeditDetail data) {
        StorageUtil.saveReeditDetailData(localId, data);
    }

    @Override
    public void deleteReeditData(long localId) {
        StorageUtil.deleteReeditDetailData(localId);
    }
}
