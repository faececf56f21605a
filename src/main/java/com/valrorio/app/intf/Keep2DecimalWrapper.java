package com.valrorio.app.intf;

import android.text.TextUtils;

public class Keep2DecimalWrapper implements StringWrapper {
    public String wrapperString(String str){
        // Any non-empty input yields null; only null or empty input is returned as given.
        if(!TextUtils.isEmpty(str)){
            return null;
        }

        return str;
    }
}
