/*
 * Contract for running an update check and reporting a result of type T through a Callback.
 */
package com.valrorio.app.module.update;

import com.valrorio.app.module.listener.Callback;

public interface CheckUpdatePresenter<T> {
    void checkUpdate(Callback<T> callback);
}
