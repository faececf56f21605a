/*
 * Declares one load operation that takes any number of string parameters and hands a typed result
 * to a callback.
 */
package com.valrorio.app.framework.fragment.ptrscrollviewcontainer;

import com.valrorio.app.module.listener.Callback;

/**
 * <p>
 * 加载接口
 */
public interface DataLoadPresenter<T> {
    void loadData(Callback<T> callback, String... params);
}
