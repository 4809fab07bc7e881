/*
 * Handles success of the upload-to-audit request. It clears the uploader's retry state, tells the
 * user the photos now await manual review, and posts custom event code 35 on the default EventBus.
 */
package app.photo.upload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;
import org.greenrobot.eventbus.EventBus;

public final class PhotoAuditCallback extends BaseHttpCallback<String> {
    public final PhotoUploader uploader;

    public PhotoAuditCallback(PhotoUploader photoUploader, LoadingView loadingView) {
        super(loadingView, 0, null, 6);
        this.uploader = photoUploader;
    }

    @Override
    public void onSuccessData(String obj, int i2) {
        String str = (String) obj;
        PhotoUploader photoUploader = this.uploader;
        // Resets needsAudit and the three lists, as onCircleStart does, so the next pick starts a
        // normal upload rather than another audit submission.
        photoUploader.needsAudit = false;
        photoUploader.selectedItems = null;
        photoUploader.uploadFiles = null;
        photoUploader.failedPaths = null;
        Activity activity = photoUploader.activity;
        if (activity != null && !TextUtils.isEmpty("上传成功,请耐心等待人工审核")) {
            AppHelpers.postActivityTask(activity, "上传成功,请耐心等待人工审核", 0, new Handler(Looper.getMainLooper()));
        }
        AppHelpers.postCustomEvent(35, EventBus.getDefault());
    }
}
