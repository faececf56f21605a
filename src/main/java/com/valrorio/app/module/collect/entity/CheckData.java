/*
 * Holds one untyped payload plus an untyped extra, tagged by mType with one of the three TYPE_
 * codes.
 */
package com.valrorio.app.module.collect.entity;

public class CheckData {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_CHECK = 2;
    public static final int TYPE_IMAGE_REMARK = 3;


    public int mType;
    public Object mData;
    public Object mExtra;
}
