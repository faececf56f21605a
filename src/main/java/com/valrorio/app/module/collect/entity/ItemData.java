/*
 * A mutable tree entry for a collect list, holding a title, a description, a data type, a status
 * code, a display color and its own child items.
 */
package com.valrorio.app.module.collect.entity;

import com.valrorio.app.framework.AppApplication;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

public class ItemData {

    public static final int DATA_TYPE_SHOW = 1;
    public static final int DATA_TYPE_CHECK = 2;
    public static final int DATA_TYPE_PROCEDURE = 3;

    public static final int STATUS_COLLECT = 10;
    public static final int STATUS_COMPLETE = 20;
    public static final int STATUS_SUCCESS = 30;
    public static final int STATUS_FAILURE = 40;

    /**
     * These colors are read from resources once, when the class is first loaded, so
     * AppApplication.getInstance() must already return a live application then.
     */
    public static final int COLOR_NORMAL = AppApplication.getInstance().getResources().getColor(R.color.text_gray_dark);
    public static final int COLOR_BLACK = AppApplication.getInstance().getResources().getColor(R.color.text_black_2);
    public static final int COLOR_RED = AppApplication.getInstance().getResources().getColor(R.color.text_red_light);

    public static final int TYPE_NODE = 1;
    public static final int TYPE_SUB = 2;

    /**
     * A new item starts as a sub entry in collect status with the normal color; callers change
     * these fields directly.
     */
    public int mType = TYPE_SUB;

    public int mStatus = STATUS_COLLECT;

    public int mColor = COLOR_NORMAL;

    public String mTitle;
    public String mDesc;
    public int mDataType;
    public Object mData;
    public boolean isExpand;

    /**
     * Starts empty rather than null, so children can be added without a check.
     */
    public List<ItemData> mChildren = new ArrayList<ItemData>();

}
