/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.listener;

import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/** Request callbacks, all delivered on the main thread (runOnUiThread is always honoured). */
public abstract class HttpListener<Data> {
    private final boolean uploadingNotify;

    /**
     * Only uploadingNotify is kept; LiteHttp also honours readingNotify.
     */
    public HttpListener(boolean runOnUiThread, boolean readingNotify, boolean uploadingNotify) {
        this.uploadingNotify = uploadingNotify;
    }

    public boolean isUploadingNotify() {
        return uploadingNotify;
    }

    public void onStart(AbstractRequest<Data> request) {
    }

    public void onUploading(AbstractRequest<Data> request, long total, long len) {
    }

    public void onEnd(Response<Data> response) {
    }
}
