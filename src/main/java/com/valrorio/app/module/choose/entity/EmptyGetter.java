/*
 * Always reports CAR_FOCUS_TYPE_EMPTY, making a CarData built with it an empty entry.
 */
package com.valrorio.app.module.choose.entity;

import com.valrorio.app.module.choose.consts.Consts;

/**
 * 空数据类型获取器
 */
public class EmptyGetter implements CarDataTypeGet {

    @Override
    public int getDataType() {
        return Consts.CAR_FOCUS_TYPE_EMPTY;
    }

}
