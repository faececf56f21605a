/*
 * Receives a request's outcome: a typed response, or a failure status.
 */
package com.valrorio.app.module.listener;

import com.valrorio.app.lib.net.NetData;

public interface Callback<T> {
	// 请求成功
	public void callback(boolean isSuccess, T response);
	
	// 请求失败
	public void onFailed(NetData status);
}
