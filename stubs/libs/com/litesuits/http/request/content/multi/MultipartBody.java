/* Stand-in for LiteHttp v3 (com.litesuits.http), which no reachable registry serves; only what lib.net.Post calls. */
package com.litesuits.http.request.content.multi;

import com.litesuits.http.request.content.HttpBody;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** multipart/form-data body with a random boundary. */
public class MultipartBody extends HttpBody {
    private static final int NOTIFY_STEP = 32 * 1024;
    private final String boundary = "----LiteHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
    private final List<AbstractPart> parts = new ArrayList<AbstractPart>();

    public MultipartBody addPart(AbstractPart part) {
        parts.add(part);
        return this;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; charset=UTF-8; boundary=" + boundary;
    }

    private byte[] head(AbstractPart part) {
        return ("--" + boundary + "\r\n" + part.getHeader() + "\r\n").getBytes(AbstractPart.UTF8);
    }

    private byte[] tail() {
        return ("--" + boundary + "--\r\n").getBytes(AbstractPart.UTF8);
    }

    @Override
    public long getContentLength() {
        long len = tail().length;
        for (AbstractPart part : parts) {
            len += head(part).length + part.getLength() + 2;
        }
        return len;
    }

    @Override
    public void writeTo(OutputStream out, final Progress progress) throws IOException {
        CountingStream counting = new CountingStream(out, progress);
        for (AbstractPart part : parts) {
            counting.write(head(part));
            part.writeContent(counting);
            counting.write(new byte[]{'\r', '\n'});
        }
        counting.write(tail());
        counting.flush();
        if (progress != null) {
            progress.onWritten(counting.count);
        }
    }

    private static class CountingStream extends OutputStream {
        final OutputStream out;
        final Progress progress;
        long count;

        CountingStream(OutputStream out, Progress progress) {
            this.out = out;
            this.progress = progress;
        }

        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            long before = count;
            count += len;
            if (progress != null && count / NOTIFY_STEP != before / NOTIFY_STEP) {
                progress.onWritten(count);
            }
        }

        @Override
        public void flush() throws IOException {
            out.flush();
        }
    }
}
