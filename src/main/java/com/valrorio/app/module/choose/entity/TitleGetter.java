/*
 * Always reports CAR_FOCUS_TYPE_TITLE, making a CarData built with it a title entry.
 */
package com.valrorio.app.module.choose.entity;

import com.valrorio.app.module.choose.consts.Consts;

/**
 * 标题类型获取器
 */
public class TitleGetter implements CarDataTypeGet {

    @Override
    public int getDataType() {
        return Consts.CAR_FOCUS_TYPE_TITLE;
    }

}
