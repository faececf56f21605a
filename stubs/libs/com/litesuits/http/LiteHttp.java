/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends requests on a background pool over HttpURLConnection; listener callbacks go to the main thread. */
public class LiteHttp {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final HttpConfig mConfig;

    LiteHttp(HttpConfig config) {
        mConfig = config;
    }

    public static HttpConfig build(Context context) {
        return new HttpConfig();
    }

    /** Returns at once; onStart, onUploading and (exactly once) onEnd follow on the main thread. */
    public <T> void executeAsync(final AbstractRequest<T> request) {
        final HttpListener<T> listener = request.getHttpListener();
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(request);
                }
            });
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Result<T> response = execute(request);
                if (listener != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // In this stub, only onEnd reports the outcome. LiteHttp's own
                            // listener also has onSuccess and onFailure, which it calls before
                            // onEnd.
                            listener.onEnd(response);
                        }
                    });
                }
            }
        });
    }

    private <T> Result<T> execute(final AbstractRequest<T> request) {
        Result<T> result = new Result<T>();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(request.getConnectTimeout() > 0 ? request.getConnectTimeout() : mConfig.connectTimeout);
            conn.setReadTimeout(request.getSocketTimeout() > 0 ? request.getSocketTimeout() : mConfig.socketTimeout);
            conn.setRequestMethod(request.getMethod().name().toUpperCase());
            HttpBody body = request.getHttpBody();
            if (body != null) {
                final long total = body.getContentLength();
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", body.getContentType());
                conn.setFixedLengthStreamingMode(total);
                OutputStream out = conn.getOutputStream();
                final HttpListener<T> listener = request.getHttpListener();
                body.writeTo(out, listener == null || !listener.isUploadingNotify() ? null : new HttpBody.Progress() {
                    @Override
                    public void onWritten(final long len) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUploading(request, total, len);
                            }
                        });
                    }
                });
                out.close();
            }
            int code = conn.getResponseCode();
            result.status = new HttpStatus(code, conn.getResponseMessage());
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    bytes.write(buf, 0, n);
                }
                in.close();
            }
            if (code < 300) {
                result.result = request.parse(bytes.toString(charset(conn.getContentType())));
            }
        } catch (Exception e) {
            // In this stub, any failure is dropped, including a body write, a read or a parse
            // error, and it shows only as a null status. LiteHttp itself puts the exception on the
            // response.
            result.status = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    private static class Result<T> implements Response<T> {
        T result;
        HttpStatus status;

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public boolean isConnectSuccess() {
            return status != null && (status.getCode() < 300 || status.getCode() == 600);
        }

        @Override
        public HttpStatus getHttpStatus() {
            return status;
        }
    }
}
