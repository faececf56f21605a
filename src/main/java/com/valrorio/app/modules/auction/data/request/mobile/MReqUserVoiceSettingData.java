/*
 * Holds one int flag, isOpne, for the voice setting; it reads 0 until set, and its setter accepts
 * any int.
 */
package com.valrorio.app.modules.auction.data.request.mobile;

import java.io.Serializable;

public class MReqUserVoiceSettingData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int isOpne;  //否关闭 0  否开启 1

    public MReqUserVoiceSettingData() {
    }

    public int getIsOpne() {
        return isOpne;
    }

    public void setIsOpne(int isOpne) {
        this.isOpne = isOpne;
    }
}
