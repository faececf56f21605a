/*
 * Receives open, message, close and error events in the shapes the java_websocket client reports
 * them.
 */
package com.valrorio.app.util.websocket;

import org.java_websocket.handshake.ServerHandshake;

/**
 * webSocket对应的监听
 */
public interface WebSocketListener {
    void onOpen(ServerHandshake handshakedata);

    void onMessage(String message);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);
}
