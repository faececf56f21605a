/*
 * Wraps a java_websocket client for one URI and keeps it connected. connect builds a client when
 * none exists, starts it, and arms a watchdog that checks every 5000 ms. When the client is
 * missing, closed or never connected, the watchdog calls close and then connect, which builds a
 * fresh client. Open, message and close events go to the one WebSocketListener.
 */
package com.valrorio.app.util.websocket;

import android.os.Handler;

import java.net.URI;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

class WebSocketWrapper {
    private WebSocketClient mWebSocketClient;
    private WebSocketListener mWebSocketListener;
    private boolean mAutoConnect = true;
    private long mDelay = 5000;
    private Handler mHandler;
    private String mUri;
    private boolean mIsClosed;

    private WebSocketWrapper(String uri){
        this.mUri = uri;
    }

    public static WebSocketWrapper create(String uri){
        return new WebSocketWrapper(uri);
    }

    public WebSocketClient getWebSocketClient(){
        return mWebSocketClient;
    }

    public void setWebSocketListener(WebSocketListener listener){
        mWebSocketListener = listener;
    }

    public void connect(){
        if (mWebSocketClient == null){
            createClient();
        }

        // The java_websocket client starts its connection on its own thread, so this returns
        // before the socket opens.
        connectOnly();

        setAutoConnect(mAutoConnect);
        // This comes after setAutoConnect, and the watchdog's close-then-connect sets the flag
        // back to false, so the loop keeps running.
        mIsClosed = false;
    }

    public void close(){
        if (mWebSocketClient != null){
            try {
                mWebSocketClient.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dropping the reference makes the next connect build a new client instead of
            // reconnecting this one.
            mWebSocketClient = null;
        }

        mIsClosed = true;
    }

    public void setAutoConnect(boolean autoConnect){
        this.mAutoConnect = autoConnect;
        if(autoConnect){
            autoConnect();
        }
    }

    public void send(String msg){
        // Messages sent while the socket is not open are dropped, with no queue.
        if (mWebSocketClient != null && mWebSocketClient.getReadyState() == WebSocket.READYSTATE.OPEN){
            mWebSocketClient.send(msg);
        }
    }

    private void connectOnly(){
        if (mWebSocketClient != null){
            try {
                mWebSocketClient.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void autoConnect(){
        if (mHandler == null){
            // The null check arms the loop only once. Once close stops it, mHandler stays set, so
            // a later connect does not start it again.
            mHandler = new Handler();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mAutoConnect && !mIsClosed){
                        // A drop just after the tick at 10000 is found at the tick at 15000 and
                        // reconnected then.
                        if (!isVaild()){
                            close();
                            connect();
                        }

                        mHandler.postDelayed(this, mDelay);
                    }
                }
            }, mDelay);
        }
    }

    /**
     * A client that is still connecting or open counts as valid. So does one that is closing.
     */
    private boolean isVaild(){
        return mWebSocketClient != null && !mWebSocketClient.isClosed() &&
                mWebSocketClient.getReadyState() != WebSocket.READYSTATE.NOT_YET_CONNECTED;
    }

    private void createClient(){
        mWebSocketClient = new WebSocketClient(URI.create(mUri)) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                if (mWebSocketListener != null){
                    mWebSocketListener.onOpen(serverHandshake);
                }
            }

            @Override
            public void onMessage(String s) {
                if (mWebSocketListener != null){
                    mWebSocketListener.onMessage(s);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (mWebSocketListener != null){
                    mWebSocketListener.onClose(code, reason, remote);
                }
            }

            @Override
            public void onError(Exception e) {
                // The identity check keeps an error from a replaced client from clearing its
                // successor. A cleared reference makes the next watchdog tick reconnect.
                if(mWebSocketClient == this){
                    mWebSocketClient = null;
                }
            }
        };
    }
}
