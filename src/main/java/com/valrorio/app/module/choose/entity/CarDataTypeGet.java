/*
 * Lets an entry report its list type as one int code.
 */
package com.valrorio.app.module.choose.entity;

/**
 * 车辆数据中数据类型获取接口
 */
public interface CarDataTypeGet {
    public int getDataType();
}
