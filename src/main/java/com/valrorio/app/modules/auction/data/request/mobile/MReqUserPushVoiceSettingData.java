/*
 * Holds one int flag, isOpne, for push voice; unset, it reads 0, and ints other than 0 and 1 are
 * stored without a check.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqUserPushVoiceSettingData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int isOpne;  //否关闭 0  否开启 1

    public MReqUserPushVoiceSettingData() {
    }

    public int getIsOpne() {
        return isOpne;
    }

    public void setIsOpne(int isOpne) {
        this.isOpne = isOpne;
    }
}
