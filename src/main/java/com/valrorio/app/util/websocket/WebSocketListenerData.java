/*
 * Groups a tag, a target class, a list flag and a typed listener.
 */
package com.valrorio.app.util.websocket;

class WebSocketListenerData<T> {
    boolean isList;
    String mTag;
    Class<T> mClass;
    WebSocketMessageListener<T> mListener;
}
