/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.request.content;

import java.io.IOException;
import java.io.OutputStream;

/** A request body of known length. */
public abstract class HttpBody {
    /** Told the running count of bytes written. */
    public interface Progress {
        void onWritten(long len);
    }

    public abstract String getContentType();

    public abstract long getContentLength();

    /** Writes the body; progress may be null. */
    public abstract void writeTo(OutputStream out, Progress progress) throws IOException;
}
