/*
 * Generic over result type T, it reports progress with total and current counts, a file's result,
 * and a final result.
 */
package app.ui.callback.upload;

import java.io.File;

/**
 * description：上传回调
 */
public interface UploadCallback<T> {

    void onProgress(float progress, long total, long current);

    void onFileUploaded(File file, T t);

    void onUploaded(T t);
}
