/*
 * Extends PtrView typed to LocalCarListAddCarData and redeclares getListSize with the same
 * signature.
 */
package com.valrorio.app.module.mine.view;

import com.valrorio.app.framework.fragment.ptr.PtrView;
import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;

public interface ICarCollectedListView extends PtrView<LocalCarListAddCarData> {

    @Override
    int getListSize();

}
