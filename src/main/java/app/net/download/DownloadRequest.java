package app.net.download;

import app.ui.callback.upload.UploadCallback;

import t.Metadata;
import t.r.b.Intrinsics;

@Metadata
public final class DownloadRequest<T> {
    public String fileName;
    public final String directory;
    public final UploadCallback<T> listener;

    public DownloadRequest(String dirPath, String fileName, UploadCallback<T> listener) {
        Intrinsics.e(dirPath, "dirPath");
        Intrinsics.e(listener, "listener");
        this.directory = dirPath;
        this.fileName = fileName;
        this.listener = listener;
    }
}
