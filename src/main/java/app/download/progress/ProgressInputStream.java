package app.download.progress;

import androidx.annotation.NonNull;

import java.io.IOException;

import t.r.b.Intrinsics;

import w.e;
import w.i;
import w.w_2;

/**
 * Counts every byte pulled through this stream and posts the running total to the host's callback
 * on the host's handler.
 */
public final class ProgressInputStream extends i {

    public final ProgressResponseBody host;
    public final w_2 source;

    public long bytesRead;

    public long lastReported;

    public ProgressInputStream(ProgressResponseBody responseBody, w_2 source, w_2 delegate) {
        super(delegate);
        host = responseBody;
        this.source = source;
    }

    @Override
    public long L(@NonNull e sink, long byteCount) throws IOException {
        Intrinsics.f(sink, "sink");
        Intrinsics.e(sink, "sink");
        // End of stream returns -1. It is passed back unchanged but adds nothing to the total.
        long count = a.L(sink, byteCount);
        long size = count == -1L ? 0L : count;
        long totalBytesRead = bytesRead + size;
        bytesRead = totalBytesRead;
        if (host.callback != null) {
            // A read that adds no bytes posts nothing, so end of stream does not repeat the last
            // report.
            if (lastReported != totalBytesRead) {
                lastReported = totalBytesRead;
                host.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Reads bytesRead when the post runs, so it may report bytes from later
                        // reads.
                        host.callback.onProgress(host.url, bytesRead, host.g());
                    }
                });
            }
        }
        return count;
    }
}
