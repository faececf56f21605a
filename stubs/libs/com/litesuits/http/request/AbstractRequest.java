/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;

/** A request: url, method, body, listener and optional per-request timeouts (-1 keeps the config's). */
public abstract class AbstractRequest<T> {
    private final String url;
    private HttpMethods method = HttpMethods.Get;
    private HttpBody httpBody;
    private HttpListener<T> httpListener;
    private int socketTimeout = -1;
    private int connectTimeout = -1;

    public AbstractRequest(String url) {
        this.url = url;
    }

    /** Turns the decoded response body into the result. */
    public abstract T parse(String body);

    public String getUrl() {
        return url;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public AbstractRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    public AbstractRequest<T> setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
        return this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public AbstractRequest<T> setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public AbstractRequest<T> setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }
}
