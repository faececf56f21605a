/*
 * Carries one global push flag as an int; an instance that is never set reads 0, and values other
 * than 0 and 1 are not rejected.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqUserOpenPushSettingData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int isOpenPush;  //否关闭 0  否开启 1

    public MReqUserOpenPushSettingData() {
    }

    public int getIsOpenPush() {
        return isOpenPush;
    }

    public void setIsOpenPush(int isOpenPush) {
        this.isOpenPush = isOpenPush;
    }
}
