/*
 * Routes push messages from a websocket to listeners keyed by tag. Two sockets are kept: outgoing
 * text goes through the request socket, whose incoming messages are only logged. The response
 * socket's messages are parsed, matched by normalized push tag against registered listeners, and
 * delivered on the Handler's thread. Clients are built lazily from the current URIs by sendMsg or
 * connect, and setting a URI discards the client so the next such call builds a new one. close()
 * expects both clients to exist, as after connect().
 */
package com.valrorio.app.util.websocket;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.java_websocket.handshake.ServerHandshake;

public class WebSocketBaseHelper {
    /**
     * One tag may hold several listeners; ArrayListMultimap keeps them in registration order and
     * allows the same listener to be added twice.
     */
    private Multimap<String, WebSocketListenerData> mTagListeners = ArrayListMultimap.create();
    private String mRequestUri;
    private String mResponseUri;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this helper, so
     * listener callbacks run on that thread.
     */
    private Handler mHandler = new Handler();
    private WebSocketWrapper mRequestClient;
    private WebSocketWrapper mResponseClient;

    public void setRequestUri(String uri){
        mRequestUri = uri;
        // Dropping the client makes the next lazyInit build one for the new URI.
        mRequestClient = null;
    }

    public void setResponseUri(String uri){
        mResponseUri = uri;
        mResponseClient = null;
    }

    public <T> void addObjListener(String tag, Class<T> clazz, WebSocketMessageListener<T> listener){
        // The key is the normalized tag, so "/news/" and "news" share the same listeners.
        mTagListeners.put(getSimpleTag(tag), createListener(tag, clazz, listener, false));
    }

    public <T> void addListListener(String tag, Class<T> clazz, WebSocketMessageListener<List<T>> listener){
        mTagListeners.put(getSimpleTag(tag), createListener(tag, clazz, listener, true));
    }

    public void removeListener(String tag, WebSocketMessageListener<?> listener){
        Iterator<WebSocketListenerData> it = mTagListeners.get(getSimpleTag(tag)).iterator();
        while (it.hasNext()) {
            // Comparison is by identity, and every registration of this listener under the tag is
            // removed, whether it was added as an object or a list listener.
            if (it.next().mListener == listener) {
                it.remove();
            }
        }
    }

    public void sendMsg(String pushTag, String userId, String session, String dataParam, String signData){
        StringBuilder sb = new StringBuilder();
        sb.append("PushTag:").append(pushTag).append("\n");
        sb.append("UserId:").append(userId).append("\n");
        sb.append("Session:").append(session).append("\n");
        sb.append("SignData:").append(signData).append("\n");
        // For pushTag "a" the message reads
        // "PushTag:a\nUserId:...\nSession:...\nSignData:...\nDataParam:...", with DataParam last
        // and no trailing newline.
        sb.append("DataParam:").append(dataParam);

        sendMsg(sb.toString());
    }

    public void sendMsg(String msg){
        // Builds any missing clients but does not open them; connect() does that.
        lazyInit();

        if (mRequestClient != null){
            mRequestClient.send(msg);
        }
    }

    public void connect(){
        lazyInit();

        connectRequestOnly();
        connectResponseOnly();
    }

    public void close(){
        mRequestClient.close();
        mResponseClient.close();
    }

    private void lazyInit() {
        if (mRequestClient == null) {
            initRequestClient();
        }
        if (mResponseClient == null) {
            initResponseClient();
        }
    }

    private void connectRequestOnly(){
        mRequestClient.connect();
    }

    private void connectResponseOnly(){
        mResponseClient.connect();
    }

    /** 去掉首尾空白及斜杠、反斜杠 */
    private String getSimpleTag(String tag){
        // For "  /chat/msg\\ " the result is "chat/msg"; slashes inside the tag are kept.
        return tag.trim().replaceAll("^[\\\\\\/]+", "").replaceAll("[\\\\\\/]+$", "");
    }

    private void initRequestClient(){
        mRequestClient = WebSocketWrapper.create(mRequestUri);
        mRequestClient.setWebSocketListener(new WebSocketListener() {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
            }

            @Override
            public void onMessage(String message) {
                Log.d("socket.request",message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {

            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    private void initResponseClient(){
        mResponseClient = WebSocketWrapper.create(mResponseUri);
        mResponseClient.setWebSocketListener(new WebSocketListener() {
            @Override
            public void onOpen(ServerHandshake handshakedata) {

            }

            @Override
            public void onMessage(String message) {
                Log.d("socket.response",message);

                // Messages that fail to parse or carry no push tag are dropped here.
                ResponseMessage responseMessage = ResponsePaser.parseResponse(message);

                if (responseMessage != null && !TextUtils.isEmpty(responseMessage.pushTag)) {
                    handlMessage(responseMessage);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    private void handlMessage(ResponseMessage responseMessage) {
        if (responseMessage != null && !TextUtils.isEmpty(responseMessage.pushTag)){
            // Multimap.get returns a live view, so the posted Runnable sees the listeners present
            // when it runs, not when the message arrived; an unknown tag gives an empty
            // collection.
            final Collection<WebSocketListenerData> listeners = mTagListeners.get(getSimpleTag(responseMessage.pushTag));
            if (listeners != null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        postMessage(responseMessage, listeners);
                    }
                });
            }
        }
    }

    private void postMessage(ResponseMessage responseMessage, Collection<WebSocketListenerData> listeners) {
        for (WebSocketListenerData listenerData: listeners) {
            if (listenerData.mListener != null){
                // Data is parsed once per listener because each may want a different class, and
                // isList selects parsing a list of that class.
                JsonResponseData jsonResponseData = ResponsePaser.parseResponseData(responseMessage.data,
                        listenerData.mClass, listenerData.isList);

                // A listener whose parse yields null gets no callback.
                if (jsonResponseData != null){
                    listenerData.mListener.onMessage(
                        responseMessage.pushTag,
                        jsonResponseData.data,
                        jsonResponseData.errCode,
                        jsonResponseData.errMsg);
                }
            }
        }
    }

    private WebSocketListenerData createListener(String tag,
                          Class<?> clazz,
                          WebSocketMessageListener<?> listener,
                          boolean isList){
        WebSocketListenerData result = new WebSocketListenerData();
        result.isList = isList;
        // Keeps the tag as given, not the normalized key.
        result.mTag = tag;
        result.mClass = clazz;
        result.mListener = listener;

        return result;
    }
}
