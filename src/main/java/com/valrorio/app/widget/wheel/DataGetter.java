package com.valrorio.app.widget.wheel;

/**
 * Converts one API value of type F into the target type T.
 */
public interface DataGetter<F, T> {
    /***
     * 解析需要的目标数据
     * @param apiData api数据
     * @return 需要的数据
     */
    T parseData(F apiData);
}
