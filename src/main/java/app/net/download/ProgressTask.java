/*
 * Runnable that reports one download step to the request's listener as a fraction plus the raw
 * byte counts.
 */
package app.net.download;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressTask implements Runnable {
    public final DownloadRequest $owner;
    public final long $downloaded;
    public final long $total;

    public ProgressTask(DownloadRequest owner, long downloaded, long total) {
        this.$owner = owner;
        this.$downloaded = downloaded;
        this.$total = total;
    }

    @Override
    public final void run() {
        DownloadRequest this$0 = this.$owner;
        long downloaded = this.$downloaded;
        long total = this.$total;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Uses float division, so 512 of 2048 bytes gives 0.25. A zero total raises no exception
        // and yields NaN or Infinity.
        this$0.listener.onProgress(((float) downloaded) / ((float) total), total, downloaded);
    }
}
