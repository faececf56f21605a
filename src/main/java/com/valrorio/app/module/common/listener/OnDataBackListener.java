/*
 * Callbacks that report an asynchronous load's start, its progress, a typed result or a NetData
 * failure.
 */
package com.valrorio.app.module.common.listener;

import com.valrorio.app.lib.net.NetData;

public interface OnDataBackListener<T> {

	void onStart();

	void onProgress(long current, long total);

	void onSuccess(T data);

	void onFailed(NetData data);

}
