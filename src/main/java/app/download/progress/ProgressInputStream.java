/*
 * Wraps an okio source so each read adds the bytes it delivered to a running total. When the host
 * body has a callback and that total differs from the last one reported, an update with the host's
 * url, the total and the host's content length is posted to the host's handler. Reads go to the
 * delegate passed to the constructor, not to the stored source.
 */
package app.download.progress;

import androidx.annotation.NonNull;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ProgressInputStream extends ForwardingSource {

    public final ProgressResponseBody host;
    public final Source source;

    public long bytesRead;

    public long lastReported;

    public ProgressInputStream(ProgressResponseBody responseBody, Source source, Source delegate) {
        super(delegate);
        host = responseBody;
        this.source = source;
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Intrinsics.checkNotNullParameter(sink, "sink");
        long count = delegate().read(sink, byteCount);
        // End of stream (-1) adds zero, so the total stays the same and no update is posted; the
        // -1 is still returned to the caller.
        long size = count == -1L ? 0L : count;
        long totalBytesRead = bytesRead + size;
        bytesRead = totalBytesRead;
        if (host.callback != null) {
            if (lastReported != totalBytesRead) {
                lastReported = totalBytesRead;
                host.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // The runnable reads bytesRead when it runs, not when it is posted, so it
                        // may report a larger total from later reads.
                        host.callback.update(host.url, bytesRead, host.contentLength());
                    }
                });
            }
        }
        return count;
    }
}
