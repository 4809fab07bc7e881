/*
 * Answers the WebView file chooser when the picker returns: for request code 10000 it turns the
 * picked result into a file URI, delivers it to whichever static callbacks are pending, then
 * clears both slots.
 */
package app.base.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import app.base.web.callback.LoadingView;

import app.photo.PictureHelper;

import java.io.File;

public final class FileChooserHelper {
    public LoadingView loadingListener;

    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        ValueCallback callback;
        // Other request codes are ignored and leave any pending callback in place.
        if (requestCode == 10000) {
            if (FileChooserCallbacks.singleFileCallback != null || FileChooserCallbacks.multipleFileCallback != null) {
                String path = PictureHelper.pathOf(PictureHelper.firstResult(resultCode, data));
                // A cancelled pick or a missing file answers both callbacks with null, so the page
                // can open the chooser again.
                Uri uri = null;
                Uri[] uris = null;
                if (path != null) {
                    File file = new File(path);
                    // A path whose file does not exist is treated like a cancelled pick.
                    if (file.exists()) {
                        uri = Uri.fromFile(file);
                        uris = new Uri[]{uri};
                    }
                }

                callback = FileChooserCallbacks.multipleFileCallback;
                if (callback != null) {
                    callback.onReceiveValue(uris);
                }

                callback = FileChooserCallbacks.singleFileCallback;
                if (callback != null) {
                    callback.onReceiveValue(uri);
                }

                // Both slots are cleared after delivery because a WebView file-chooser callback
                // may be answered only once; the next chooser request stores a fresh one.
                FileChooserCallbacks.singleFileCallback = null;
                FileChooserCallbacks.multipleFileCallback = null;
            }
        }
    }

    public FileChooserHelper(LoadingView loadingListener) {
        this.loadingListener = loadingListener;
    }
}
