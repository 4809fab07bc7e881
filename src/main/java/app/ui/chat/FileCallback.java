/*
 * Reports a File together with a long progress value for it.
 */
package app.ui.chat;

import java.io.File;

public interface FileCallback {
    void onFileProgress(File file, long progress);
}
