/*
 * Runnable that, when run, passes its stored error object to the owning request's listener through
 * onUploaded.
 */
package app.net.download;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackTask implements Runnable {
    public final DownloadRequest $owner;
    public final Object $error;

    public ErrorCallbackTask(DownloadRequest owner, Object error) {
        this.$owner = owner;
        this.$error = error;
    }

    @Override
    public final void run() {
        DownloadRequest this$0 = this.$owner;
        Object error = this.$error;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.listener.onUploaded(error);
    }
}
