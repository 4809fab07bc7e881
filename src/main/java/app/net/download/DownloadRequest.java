/*
 * Holds a download's target directory, file name and the listener that gets its progress, file and
 * error callbacks; directory and listener must be non-null.
 */
package app.net.download;

import app.ui.callback.upload.UploadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadRequest<T> {
    public String fileName;
    public final String directory;
    public final UploadCallback<T> listener;

    public DownloadRequest(String dirPath, String fileName, UploadCallback<T> listener) {
        Intrinsics.checkNotNullParameter(dirPath, "dirPath");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.directory = dirPath;
        this.fileName = fileName;
        this.listener = listener;
    }
}
