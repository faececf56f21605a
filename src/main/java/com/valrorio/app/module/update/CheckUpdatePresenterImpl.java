/*
 * Implements CheckUpdatePresenter with the raw type; checkUpdate has an empty body and does not
 * call the callback.
 */
package com.valrorio.app.module.update;

import com.valrorio.app.module.listener.Callback;

public class CheckUpdatePresenterImpl implements CheckUpdatePresenter{
    @Override
    public void checkUpdate(Callback callback) {
    }
}
