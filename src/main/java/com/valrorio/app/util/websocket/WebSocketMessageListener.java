/*
 * Receives one push with its tag, decoded data, error code and error message.
 */
package com.valrorio.app.util.websocket;

public interface WebSocketMessageListener<T> {
    void onMessage(String pushTag, T data, int errCode, String errMsg);
}
