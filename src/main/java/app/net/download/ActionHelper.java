/*
 * Drives the in-app update. It asks the server for the newest version and offers an upgrade dialog
 * when that version's code is above the installed one. It then downloads the APK with OkHttp while
 * a progress dialog shows, and opens the system installer. The inherited state field steps from
 * idle to checking, confirm and downloading, and returns to idle. checkForUpdate reads that field,
 * so a repeat call re-shows the open dialog instead of sending a second request. The object is its
 * own HTTP, download and dismiss listener, and the caller's UploadStateCallback.onUploadStart ends
 * the flow.
 */
package app.net.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.base.BaseApplication;
import app.util2.AppUtils;
import app.base.web.callback.LoadingView;
import app.dialog.upload.ProgressDialog;
import app.dialog.upload.UploadTipDialog;
import app.ui.callback.upload.UploadStateCallback;
import app.net.ApiClient;
import app.util.text.AppHelpers;

import com.braravel.potato.MyApp;
import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.VersionMode;

import java.io.File;
import java.io.IOException;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ActionHelper extends UpdateManagerBase<VersionMode> implements Runnable, DialogInterface.OnDismissListener {
    /**
     * Main-thread handler that holds at most one pending run(). Each dialog change clears it
     * first.
     */
    public Handler handler;
    /**
     * Caller's listener from checkForUpdate, told through onUploadStart when the flow ends. It may
     * be null.
     */
    public UploadStateCallback callback;

    public static ActionHelper instance;
    /**
     * Download target whose listener is this object, so download results come back to the
     * callbacks below.
     */
    public DownloadRequest<VersionMode> downloader;

    public ActionHelper() {
        handler = new Handler(Looper.getMainLooper());
        Context appContext = BaseApplication.appContext;
        // Saves into the app's files directory under the current time in milliseconds plus ".apk".
        // The name is fixed when this object is built, so every download from one instance reuses
        // it.
        downloader = new DownloadRequest<>(String.valueOf(appContext != null ? appContext.getFilesDir() : null), System.currentTimeMillis() + ".apk", this);
    }

    /**
     * Called with the finished APK. It resets state to idle, then opens the installer only if
     * there is a current activity, an app context and the file still exists; otherwise nothing is
     * shown.
     */
    @Override
    public void onFileUploaded(File file, Object mode) {
        Intrinsics.checkNotNullParameter(file, "file");
        state = 0;
        Log.e("==``", "===downSuc===");
        final Activity activity = MyApp.currentActivity;
        Context appContext = BaseApplication.appContext;
        if (activity != null && appContext != null) {
            if (file.exists()) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(268435456);

                Uri fromFile;
                if (Build.VERSION.SDK_INT >= 24) {
                    //7.0以上
                    fromFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    // 7.0以下
                    String filePath = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(filePath, "apkFile.path");
                    try {
                        String str = "chmod 644 " + filePath;
                        Runtime.getRuntime().exec(str);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                    fromFile = Uri.fromFile(file);
                }
                intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Starts the download. State becomes downloading before showProgressDialog, so the dialog
     * shows its updating label. A URL that is null or doesn't start with "http" (case-sensitive)
     * skips the network and goes to onUploaded, which resets state to idle. Otherwise a fresh
     * OkHttp client enqueues the request, and DownloadCallback receives the request, the version
     * data and the download target.
     */
    @Override
    public void onUploadStop() {
        state = stateDownloading;
        showProgressDialog();
        DownloadRequest<VersionMode> downloadRequest = downloader;
        if (downloadRequest != null) {
            VersionMode mode = versionMode;
            String str = null;
            if (mode != null) {
                str = mode.getDownloadUrl();
            }
            if (str == null || !StringsKt.startsWith(str, "http", false)) {
                downloadRequest.listener.onUploaded(mode);
            } else {
                Request.Builder builder = new Request.Builder();
                builder.url(str);
                Request request = builder.build();
                Call call = new OkHttpClient(new OkHttpClient.Builder()).newCall(request);

                DownloadCallback downloadCallback = new DownloadCallback(downloadRequest, mode, request);
                call.enqueue(downloadCallback);
            }
        }
    }

    /**
     * Offers the upgrade only when the reply has a non-empty download URL, an activity is alive,
     * and the server's code is above the installed version code. For example, server 12 against
     * installed 11 shows the dialog, while 11 against 11 falls to onLatestVersion. versionMode is
     * stored only when the dialog is offered.
     */
    @Override
    public void onSuccessData(VersionMode data, int i) {
        VersionMode mode = (VersionMode) data;
        Activity activity = MyApp.currentActivity;
        if (mode != null && !TextUtils.isEmpty(mode.getDownloadUrl()) && activity != null && !activity.isFinishing() && mode.getCode() > AppUtils.getVersionCode(activity, activity.getPackageName())) {
            versionMode = mode;
            showUpgradeDialog();
            return;
        }
        onLatestVersion();

    }

    /**
     * Ends a check that found nothing to install. State goes back to idle, and a message is posted
     * to the current activity only when the caller asked for notice. Any pending delayed run() is
     * cancelled, and the callback is told at once.
     */
    @Override
    public void onLatestVersion() {
        state = 0;
        Activity activity = MyApp.currentActivity;
        if (activity != null && notifyUser && !activity.isFinishing() && !TextUtils.isEmpty("当前已经是最新版本")) {
            Handler handler = new Handler(Looper.getMainLooper());
            AppHelpers.postActivityTask(activity, "当前已经是最新版本", 0, handler);
        }

        this.handler.removeCallbacksAndMessages(null);
        if (null != callback) callback.onUploadStart();
    }

    /**
     * Replaces the callback, the notify flag and the loading view, hiding the old view first, then
     * branches on state. Idle starts a request. Checking only shows the new loading view, so just
     * one request is in flight. Confirm or downloading with stored version data re-shows that
     * dialog while an activity is alive, or ends through onLatestVersion if none is. With no
     * stored version data it sends a new request.
     */
    public final void checkForUpdate(boolean notifyUser, LoadingView loading, UploadStateCallback callback) {
        this.callback = callback;
        this.notifyUser = notifyUser;
        LoadingView loadingView = this.loading;
        if (null != loadingView) {
            loadingView.disLoading();
        }
        this.loading = loading;

        final int current = state;
        final int checking = stateChecking;
        if (current == 0) {
            state = checking;
        } else if (current == checking) {
            LoadingView loadingV = loading;
            if (null != loadingV) {
                loadingV.showLoading("请稍等...");
            }
            return;
        } else {
            final VersionMode mode = versionMode;
            if (null != mode) {
                Activity activity = MyApp.currentActivity;
                if (null != activity && !activity.isFinishing()) {
                    if (current == this.stateConfirm) {
                        showUpgradeDialog();
                    } else if (current == this.stateDownloading) {
                        showProgressDialog();
                    }
                    return;
                }
                onLatestVersion();
                return;
            }
            state = checking;
        }
        // This object is passed as the callback for the server's reply.
        ApiClient.postDefaults$default(ApiClient.instance, "https://update.example/app/version/getFreshVersion", null, null, this, false, 16);
    }

    /**
     * Sets state to confirm even when no activity can show the dialog, so a later checkForUpdate
     * tries again. For a mandatory upgrade (flag 1) the close button is hidden, and the back key
     * and outside taps cannot cancel.
     */
    public void showUpgradeDialog() {
        state = this.stateConfirm;
        Activity activity = MyApp.currentActivity;
        if (activity != null && !activity.isFinishing()) {
            UploadTipDialog uploadTipDialog = new UploadTipDialog(activity, this);
            this.tipDialog = uploadTipDialog;
            VersionMode versionMode = this.versionMode;

            String string = versionMode != null ? versionMode.getUpgradeDesc() : null;
            if (versionMode != null) {

                versionMode.getVersionNo();
            }
            boolean isMandatoryUpgrade = versionMode != null && versionMode.getMandatoryUpgrade() == 1;

            uploadTipDialog.show();
            ((TextView) uploadTipDialog.findViewById(R.id.content_tv)).setText(string);
            ImageView imageView = (ImageView) uploadTipDialog.findViewById(R.id.cancel_button);
            if (isMandatoryUpgrade) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            uploadTipDialog.setCancelable(!isMandatoryUpgrade);
            uploadTipDialog.setCanceledOnTouchOutside(!isMandatoryUpgrade);


        }
        // Cancels a run() still pending from an earlier dialog's dismissal, so replacing one
        // dialog with another doesn't end the flow. Only after that is the dismiss listener
        // attached.
        this.handler.removeCallbacksAndMessages(null);
        Dialog tipDialog = this.tipDialog;
        if (tipDialog != null) {
            tipDialog.setOnDismissListener(this);
        }
    }

    /**
     * Picks the button label by case. While downloading it shows the updating text; otherwise a
     * mandatory upgrade gets the install-now text and an optional one the tell-me-when-done text.
     * The button, the back key and outside taps work only for optional upgrades.
     */
    public void showProgressDialog() {
        Activity activity = MyApp.currentActivity;
        if (activity != null && !activity.isFinishing()) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            this.progressDialog = progressDialog;
            progressDialog.show();
            VersionMode versionMode = this.versionMode;
            boolean isMandatoryUpgrade = versionMode != null && versionMode.getMandatoryUpgrade() == 1;
            String content = "更新完再告诉我";
            if (state == this.stateDownloading) {
                content = "正在更新";
            } else if (isMandatoryUpgrade) {
                content = "立即安装";
            }

            ProgressDialog progressDialog2 = this.progressDialog;
            if (progressDialog2 != null) {
                boolean isShow2 = true ^ isMandatoryUpgrade;

                Intrinsics.checkNotNullParameter(content, "str");
                ((TextView) progressDialog2.findViewById(R.id.dismiss_dialog)).setEnabled(isShow2);
                progressDialog2.setCancelable(isShow2);
                progressDialog2.setCanceledOnTouchOutside(isShow2);
                ((TextView) progressDialog2.findViewById(R.id.dismiss_dialog)).setText(content);
                ((TextView) progressDialog2.findViewById(R.id.dismiss_dialog)).setBackgroundResource(isShow2 ? 2131231009 : 2131230869);
            }

        }
        // As in showUpgradeDialog, this clears any pending end-of-flow run() before hooking this
        // dialog's dismissal.
        this.handler.removeCallbacksAndMessages(null);

        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.setOnDismissListener(this);
        }
    }

    /**
     * Any dismissal of either dialog schedules run() 200 ms later. An earlier pending one is
     * removed first, so only one run() is ever waiting.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this, 200L);
    }

    /**
     * Ends the flow for the caller. It is skipped when no callback was given.
     */
    @Override
    public void run() {
        if (null != callback) callback.onUploadStart();
    }
}
