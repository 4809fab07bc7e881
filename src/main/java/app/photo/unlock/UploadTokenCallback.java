/*
 * Handles the reply to the upload-token request made by UploadManager. On the error path,
 * showToast first sends an analytics event. It then ends the upload the same way an empty reply
 * does: the listener's onFailure is called with the manager's tag, the loading view is hidden and
 * the failure message is posted. A non-empty reply is matched by index to the manager's files.
 * Each matched file gets its key and token and is put to Qiniu storage with its own
 * UploadResultListener, and files beyond the reply's length are dropped.
 */
package app.photo.unlock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.io.File;
import java.util.ArrayList;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadOptions;

/**
 * The element type is the token list the server returns; only fileKey and token are read from each
 * entry.
 */
public final class UploadTokenCallback extends BaseHttpCallback<ArrayList<UpLoadFileMode>> {
    /**
     * All shared state (files, tag, listener, loading view, context, failure text) is read from
     * this manager when the reply arrives, not copied at construction.
     */
    public final UploadManager uploadManager;

    public UploadTokenCallback(UploadManager uploadManager) {
        super(null, 1, null, 4);
        this.uploadManager = uploadManager;
    }

    /**
     * Failure path of the token request. It reports code -1000 and whether the logged-in user has
     * a token; the token is null when no user is logged in, and reportUploadError then
     * substitutes its placeholder. It then runs the same listener, loading and toast steps as an empty success.
     */
    @Override
    public void showToast(String str) {
        String str2;
        UploadManager uploadManager = this.uploadManager;
        UserBean h2 = UserUtils.Companion.getUserUtils(uploadManager.context).getLoginUser();
        if (h2 == null) {
            str2 = null;
        } else {
            str2 = h2.getToken();
        }
        uploadManager.reportUploadError(str2, -1000, "请求服务器失败");
        UploadManager uploadManager2 = this.uploadManager;
        UploadListener uploadListener = uploadManager2.listener;
        if (uploadListener != null) {
            uploadListener.onFailure(uploadManager2.tag);
        }
        LoadingView loadingView = this.uploadManager.loadingView;
        if (loadingView != null) {
            loadingView.disLoading();
        }
        UploadManager uploadManager3 = this.uploadManager;
        Context context2 = uploadManager3.context;
        String str3 = uploadManager3.failMessage;
        // failMessage is always non-empty as set in UploadManager's constructor, so in practice
        // the toast depends only on context being non-null.
        if (context2 != null && !TextUtils.isEmpty(str3)) {
            // A Handler on the main Looper is passed along with the message and context.
            AppHelpers.postContextTask(context2, str3, 0, new Handler(Looper.getMainLooper()));
        }
    }

    @Override
    public void onSuccessData(ArrayList<UpLoadFileMode> obj, int code) {
        ArrayList list = (ArrayList) obj;
        // A null or empty reply runs the same listener, loading and toast steps as showToast, but
        // sends no analytics event.
        if (list == null || list.isEmpty()) {
            UploadManager uploadManager = this.uploadManager;
            UploadListener uploadListener = uploadManager.listener;
            if (uploadListener != null) {
                uploadListener.onFailure(uploadManager.tag);
            }
            LoadingView loadingView = this.uploadManager.loadingView;
            if (loadingView != null) {
                loadingView.disLoading();
            }
            UploadManager uploadManager2 = this.uploadManager;
            Context context = uploadManager2.context;
            String str = uploadManager2.failMessage;
            if (context != null && !TextUtils.isEmpty(str)) {
                AppHelpers.postContextTask(context, str, 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        UploadManager uploadManager3 = this.uploadManager;
        int size = uploadManager3.files.size();
        for (int i3 = 0; i3 < size; i3++) {
            // Tokens pair with files strictly by position, so the reply is assumed to follow the
            // order in which the extensions were sent.
            if (i3 < list.size()) {
                ((UpLoadFileMode) uploadManager3.files.get(i3)).setFileKey(((UpLoadFileMode) list.get(i3)).getFileKey());
                ((UpLoadFileMode) uploadManager3.files.get(i3)).setToken(((UpLoadFileMode) list.get(i3)).getToken());
                String loctionPath = ((UpLoadFileMode) uploadManager3.files.get(i3)).getLoctionPath();
                String fileKey = ((UpLoadFileMode) uploadManager3.files.get(i3)).getFileKey();
                String token = ((UpLoadFileMode) uploadManager3.files.get(i3)).getToken();
                // A new Qiniu client with a fixed zone is built for each file.
                Configuration config = new Configuration.Builder().zone(FixedZone.zoneAs0).useHttps(false).build();
                // The completion handler gets this file's manager, key and token; the put's
                // outcome for this file reaches the code only through it.
                UploadResultListener completionHandler = new UploadResultListener(uploadManager3, fileKey, token);
                // Sets empty custom params, no MIME type and no CRC check; progress goes to
                // UploadProgressLogger.
                UploadOptions options = new UploadOptions(new java.util.HashMap<>(), null, false, UploadProgressLogger.INSTANCE, null);
                // The SDK checks the token and the file size first; an early result goes straight
                // to the completion handler and no upload is started for this file.
                new com.qiniu.android.storage.UploadManager(config).put(new File(loctionPath), fileKey, token, completionHandler, options);
            } else {
                // size was read before the loop, so with 5 files and 3 tokens, i=3 and i=4 each
                // remove index 3, leaving 3 files; entries past the reply's length are dropped,
                // not uploaded.
                uploadManager3.files.remove(list.size());
            }
        }
    }
}
