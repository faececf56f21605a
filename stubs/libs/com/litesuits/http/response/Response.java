/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.response;

import com.litesuits.http.data.HttpStatus;

/** Outcome of one request: status is null when no status line arrived; result is null unless 2xx. */
public interface Response<T> {
    T getResult();

    boolean isConnectSuccess();

    HttpStatus getHttpStatus();
}
