/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** One form-data part: its headers, then its content. */
public abstract class AbstractPart {
    static final Charset UTF8 = Charset.forName("UTF-8");
    protected final String key;

    protected AbstractPart(String key) {
        this.key = key;
    }

    /** Header lines, each ending in CRLF, without the blank line. */
    protected abstract String getHeader();

    protected abstract long getLength();

    protected abstract void writeContent(OutputStream out) throws IOException;

    protected static String quote(String s) {
        return s.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }
}
