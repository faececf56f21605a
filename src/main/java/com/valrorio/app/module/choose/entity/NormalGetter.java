/*
 * Always reports CAR_FOCUS_TYPE_ITEM, making a CarData built with it a regular item entry.
 */
package com.valrorio.app.module.choose.entity;

import com.valrorio.app.module.choose.consts.Consts;

/**
 * 通用数据类型获取器
 */
public class NormalGetter implements CarDataTypeGet {

    @Override
    public int getDataType() {
        return Consts.CAR_FOCUS_TYPE_ITEM;
    }

}
