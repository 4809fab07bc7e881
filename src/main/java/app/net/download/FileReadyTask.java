/*
 * Runnable that hands a downloaded file and its result object to the owning request's listener.
 */
package app.net.download;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileReadyTask implements Runnable {
    public final File $file;
    public final DownloadRequest $owner;
    public final Object $result;

    public FileReadyTask(File file, DownloadRequest owner, Object result) {
        this.$file = file;
        this.$owner = owner;
        this.$result = result;
    }

    @Override
    public final void run() {
        File file = this.$file;
        DownloadRequest this$0 = this.$owner;
        Object result = this.$result;
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The listener is called only if the file is still on disk when the task runs. Otherwise
        // the task does nothing and reports no error.
        if (file.exists()) {
            this$0.listener.onFileUploaded(file, result);
        }
    }
}
