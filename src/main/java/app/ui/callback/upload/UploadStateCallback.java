/*
 * Two no-argument methods signal an upload starting and stopping.
 */
package app.ui.callback.upload;

/**
 * description：上传状态切换回调
 */
public interface UploadStateCallback {

    void onUploadStart();

    void onUploadStop();
}
