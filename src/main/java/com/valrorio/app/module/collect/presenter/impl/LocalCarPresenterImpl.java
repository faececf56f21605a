/*
 * Reads a locally stored car's detail record by its local id, building a new LocalCarImpl model on
 * every call and returning whatever that model's getCar returns.
 */
package com.valrorio.app.module.collect.presenter.impl;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.model.ILocalCar;
import com.valrorio.app.module.collect.model.impl.LocalCarImpl;
import com.valrorio.app.module.collect.presenter.LocalCarPresenter;

public class LocalCarPresenterImpl implements LocalCarPresenter {

    @Override
    public LocalCarDetailData getLocalCar(long localId) {
        ILocalCar model = new LocalCarImpl();
        return model.getCar(localId);
    }

}
