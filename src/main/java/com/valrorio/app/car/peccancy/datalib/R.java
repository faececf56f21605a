package com.valrorio.app.car.peccancy.datalib;

/**
 * OCR组件资源常量类
 */
public final class R {

    /**
     * string 资源常量类
     */
    public static final class string {
        //dataLib 名称
        public static final int lib_name  = 2131099694;
    }

}
