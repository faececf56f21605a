/*
 * Declares lookup of one stored car's detail data by its local id.
 */
package com.valrorio.app.module.collect.model;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;

public interface ILocalCar {
    LocalCarDetailData getCar(long localId);
}
