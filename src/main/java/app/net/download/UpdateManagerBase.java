/*
 * Base for the update flow. It holds the dialogs, the version data, the notify flag and the
 * numeric state that the subclass steps through. It also handles the download's progress and
 * failure callbacks. Failure resets the state, and showToast ends the flow through the subclass's
 * onLatestVersion.
 */
package app.net.download;

import android.util.Log;
import android.widget.TextView;

import app.dialog.upload.ProgressDialog;
import app.dialog.upload.UploadTipDialog;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.upload.UploadCallback;
import app.ui.callback.upload.UploadStateCallback;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.VersionMode;
import com.braravel.potato.view.DownProgressView;

import kotlin.jvm.internal.Intrinsics;

public abstract class UpdateManagerBase<T> extends BaseHttpCallback<T> implements UploadStateCallback, UploadCallback {
    public UploadTipDialog tipDialog;
    public ProgressDialog progressDialog;
    public boolean notifyUser;
    public VersionMode versionMode;
    // states of the update flow; 0 means idle
    public final int stateChecking;
    public final int stateConfirm;
    public final int stateDownloading;
    /**
     * Current step, either 0 or one of the three constants above. checkForUpdate reads it to
     * decide what to do.
     */
    public int state;

    public UpdateManagerBase() {
        super(null, 0, null, 7);
        stateChecking = 1;
        stateConfirm = 2;
        stateDownloading = 3;
        state = 0;
    }

    @Override
    public void onUploadStart() {
    }

    /**
     * Download failure path. State goes back to idle so the next checkForUpdate starts a new
     * request, and the progress dialog is left as it is.
     */
    @Override
    public void onUploaded(Object error) {
        state = 0;
        Log.e("==``", "=======downError======");
    }

    /**
     * Each view is looked up by id and skipped if absent. The percent is truncated, not rounded:
     * 0.256 gives (int) 25.6 = 25, shown as "25%".
     */
    @Override
    public void onProgress(float percent, long total, long downloaded) {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            DownProgressView progressView = (DownProgressView) progressDialog.findViewById(R.id.progress_view);
            if (progressView != null) {
                progressView.total = total;
                progressView.progress = downloaded;
                progressView.invalidate();
            }
            TextView percentView = (TextView) progressDialog.findViewById(R.id.progress_tv);
            if (percentView != null) {
                percentView.setText((int) (percent * 100) + "%");
            }
            TextView sizeView = (TextView) progressDialog.findViewById(R.id.size_tv);
            if (sizeView != null) {
                sizeView.setText(progressDialog.formatSize(downloaded) + "/" + progressDialog.formatSize(total));
            }
        }
    }

    /**
     * Any message arriving here is treated as no update being available.
     */
    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        onLatestVersion();
    }

    public abstract void onLatestVersion();
}
