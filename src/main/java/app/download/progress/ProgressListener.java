/*
 * Receives image load progress; loadComplete true marks the final callback for a load.
 */
package app.download.progress;

/**
 * 通过接口回调监听图片加载进度
 */
public interface ProgressListener {

    void onProgress(boolean loadComplete, int percent, long bytesRead, long totalBytes);
}
