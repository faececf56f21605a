/*
 * Callback with empty bodies, so subclasses override only the methods they need.
 */
package com.valrorio.app.module.listener;

import com.valrorio.app.lib.net.NetData;

/**
 * Callback的空实现，按需重写
 */
public class CallbackAdapter<T> implements Callback<T> {

    @Override
    public void callback(boolean isSuccess, T response) {
    }

    @Override
    public void onFailed(NetData status) {
    }
}
