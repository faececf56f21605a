/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http;

import com.litesuits.http.data.GsonImpl;
import com.litesuits.http.impl.huc.HttpUrlClient;

/** Builder for LiteHttp; only the timeouts have an effect here. */
public class HttpConfig {
    int socketTimeout = 20000;
    int connectTimeout = 20000;

    HttpConfig() {
    }

    public HttpConfig setHttpClient(HttpUrlClient client) {
        return this;
    }

    public HttpConfig setJsonConvertor(GsonImpl convertor) {
        return this;
    }

    public HttpConfig setDoStatistics(boolean doStatistics) {
        return this;
    }

    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        return this;
    }

    public HttpConfig setSocketTimeout(int millis) {
        socketTimeout = millis;
        return this;
    }

    public HttpConfig setConnectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public LiteHttp create() {
        return new LiteHttp(this);
    }
}
