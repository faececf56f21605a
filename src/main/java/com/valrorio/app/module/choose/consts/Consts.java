/*
 * Integer codes 1, 2 and 3 that the getters return to tag entries as empty, title or item.
 */
package com.valrorio.app.module.choose.consts;

public class Consts {

    /** 关注一台车的空车辆数据类型 */
    public final static int CAR_FOCUS_TYPE_EMPTY = 1;

    /** 关注一台车的标题类型 */
    public final static int CAR_FOCUS_TYPE_TITLE = 2;

    /** 关注一台车的通用数据类型 */
    public final static int CAR_FOCUS_TYPE_ITEM = 3;
}
