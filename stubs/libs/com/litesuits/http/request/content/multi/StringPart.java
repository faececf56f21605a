/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;

/** A text field, sent as UTF-8 (the body's charset); no part Content-Type, so servers read it as a field, not a file. */
public class StringPart extends AbstractPart {
    private final byte[] data;

    public StringPart(String key, String value) {
        super(key);
        data = (value == null ? "" : value).getBytes(UTF8);
    }

    @Override
    protected String getHeader() {
        return "Content-Disposition: form-data; name=\"" + quote(key) + "\"\r\n";
    }

    @Override
    protected long getLength() {
        return data.length;
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        out.write(data);
    }
}
