/*
 * Holds two static flags, each with a getter and a setter, that record whether the order detail
 * screen and the order list screen exist. The flags start false and keep whatever the last setter
 * call stored, for the life of the process.
 */
package com.valrorio.app.util;

public class OrderUiHelper {

    // 订单详情界面是否存在
    private static boolean isOrderDetailExist;
    public static boolean isOrderDetailExist() {
        return isOrderDetailExist;
    }
    public static void setIsOrderDetailExist(boolean isOrderDetailExist) {
        OrderUiHelper.isOrderDetailExist = isOrderDetailExist;
    }

    // 订单列表界面是否存在
    private static boolean isOrderListExist;
    public static boolean isOrderListExist() {
        return isOrderListExist;
    }
    public static void setIsOrderListExist(boolean isOrderListExist) {
        OrderUiHelper.isOrderListExist = isOrderListExist;
    }
}
