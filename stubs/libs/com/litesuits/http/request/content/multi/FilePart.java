/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.request.content.multi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A file field, sent as application/octet-stream with its file name. */
public class FilePart extends AbstractPart {
    private final File file;

    public FilePart(String key, File file) {
        super(key);
        this.file = file;
    }

    @Override
    protected String getHeader() {
        return "Content-Disposition: form-data; name=\"" + quote(key) + "\"; filename=\"" + quote(file.getName()) + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n";
    }

    @Override
    protected long getLength() {
        return file.length();
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
