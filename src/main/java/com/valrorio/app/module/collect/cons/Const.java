/*
 * Shared integer codes and one timing value for the collection module. The groups are separate, so
 * an equal number in two groups (for example 1) means unrelated things.
 */
package com.valrorio.app.module.collect.cons;

public class Const {

    /**
     * 10 × 60 × 1000 = 600000 milliseconds, or ten minutes; the long suffixes keep the product in
     * long arithmetic.
     */
    public static final long CONFIG_DATA_REQUEST_DURETION = 10L * 60L * 1000L;

    public static final int VEHICLE_CONDITION_TYPE_CHECK = 1;
    public static final int VEHICLE_CONDITION_TYPE_PROCEDUR = 2;
    public static final int VEHICLE_CONDITION_TYPE_SHOW = 3;

    public static final int DATA_VERIFY_SUCCESS = 1;
    public static final int DATA_VERIFY_FAILURE = 2;

    public static final int CAR_EDIT_STATUS_FAILED = 1;
    public static final int CAR_EDIT_STATUS_COMPLETED = 2;
    public static final int CAR_EDIT_STATUS_SUCCESS = 3;
    public static final int CAR_EDIT_STATUS_COLLECTING = 4;
    public static final int CAR_EDIT_STATUS_WAIT_PAY = 5;

    public static final int DATA_REQUIRED = 1;

    public static final int DATA_ITEM_REEDIT_YES = 0;
    public static final int DATA_ITEM_REEDIT_NO = 1;

}
