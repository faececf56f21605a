package com.valrorio.app.intf;

import android.text.TextUtils;

import java.util.Locale;

public class Keep2DecimalWrapper implements StringWrapper {
    public String wrapperString(String str){
        // Null or empty input yields null; a number is given with two decimals.
        if(TextUtils.isEmpty(str)){
            return null;
        }

        return String.format(Locale.getDefault(), "%.2f", Double.parseDouble(str));
    }
}
