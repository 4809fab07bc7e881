/*
 * Decides which prompt dialog to show the logged-in user and when, keyed on the user's hintSetInfo
 * code. scheduleHintCheck posts this object to a main-thread Handler after a delay chosen from
 * that code. When the delay ends, run shows the matching dialog in the current activity. Each
 * dialog kind has its own field, so a new one first dismisses the old, and dismissAll closes them
 * all. ConfirmDialog and ActionDialog call back into onCircleRefresh, which opens a
 * ReleaseChooserDialog.
 */
package app.face;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.braravel.potato.MyApp;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.login.RegPayActivity;
import com.braravel.potato.ui.activity.login.RegStep3Act;

import java.util.List;

import app.ui.callback.circle.CircleRefreshCallback;
import app.ui.callback.upload.UploadStateCallback;
import app.net.download.ActionHelper;
import app.net.download.UpdateManagerBase;
import app.user.login.UserUtils;
import app.circle.dialog.ReleaseChooserDialog;
import ui.dialog.ActionDialog;
import ui.dialog.AlbumPromptDialog;
import ui.dialog.ConfirmDialog;
import ui.dialog.FaceResultDialog;
import ui.dialog.InfoMineDialog;
import app.util2.ActivityStackKt;
import app.util.text.AppHelpers;


public final class DialogManager implements UploadStateCallback, Runnable, CircleRefreshCallback {
    public static DialogManager instance;
    public AlbumPromptDialog albumDialog;
    public ActionDialog callbackDialog;
    /**
     * One second, the base unit of every delay; for example, 1000 * 60 * 2 = 120000 ms.
     */
    public final long delayMillis;
    /**
     * scheduleHintCheck does nothing while this is false.
     */
    public boolean enabled;
    public ConfirmDialog confirmDialog;
    public FaceResultDialog faceResultDialog;
    /**
     * Bound to the main looper, so run and the dialogs it opens execute on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public InfoMineDialog infoMineDialog;
    public ReleaseChooserDialog loadingDialog;

    public DialogManager() {
        this.delayMillis = 1000L;
    }

    /**
     * Dismisses and clears every dialog this class tracks, then the tip and progress dialogs of
     * the shared ActionHelper. That singleton is created here when absent, so it exists afterwards
     * even if no update dialog was ever shown.
     */
    public final void dismissAll() {
        AlbumPromptDialog albumPromptDialog = this.albumDialog;
        if (albumPromptDialog != null) {
            albumPromptDialog.dismiss();
        }
        ConfirmDialog confirmDialog2 = this.confirmDialog;
        if (confirmDialog2 != null) {
            confirmDialog2.dismiss();
        }
        FaceResultDialog faceResultDialog2 = this.faceResultDialog;
        if (faceResultDialog2 != null) {
            faceResultDialog2.dismiss();
        }
        ActionDialog actionDialog = this.callbackDialog;
        if (actionDialog != null) {
            actionDialog.dismiss();
        }
        InfoMineDialog infoMineDialog2 = this.infoMineDialog;
        if (infoMineDialog2 != null) {
            infoMineDialog2.dismiss();
        }
        ReleaseChooserDialog releaseChooserDialog = this.loadingDialog;
        if (releaseChooserDialog != null) {
            releaseChooserDialog.dismiss();
        }
        this.albumDialog = null;
        this.confirmDialog = null;
        this.faceResultDialog = null;
        this.callbackDialog = null;
        this.infoMineDialog = null;
        this.loadingDialog = null;
        if (ActionHelper.instance == null) {
            ActionHelper.instance = new ActionHelper();
        }
        UpdateManagerBase updateManager = ActionHelper.instance;
        if (updateManager != null) {
            Dialog noticeDialog = updateManager.tipDialog;
            if (noticeDialog != null) {
                noticeDialog.dismiss();
            }
            Dialog progressDialog = updateManager.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            updateManager.tipDialog = null;
            updateManager.progressDialog = null;
        }
    }

    @Override
    public void onUploadStart() {
        // Each upload start goes through scheduleHintCheck, which drops any pending hint and may
        // queue a new one.
        scheduleHintCheck();
    }

    @Override
    public void onUploadStop() {
    }

    /**
     * Needs enabled and a logged-in user. Codes 1, 2 and 5 wait two minutes (120000 ms), and 3 and
     * 4 wait three minutes (180000 ms). Code 6 runs on the next pass of the main queue, and null
     * or any other code schedules nothing.
     */
    public final void scheduleHintCheck() {
        if (!this.enabled) {
            return;
        }
        UserBean loginUser = UserUtils.Companion.getUserUtils(MyApp.currentActivity).getLoginUser();
        if (loginUser == null) {
            return;
        }
        // Clearing pending posts keeps at most one check queued. This runs before the activity
        // check, so being on RegStep3Act or RegPayActivity cancels a pending hint without
        // replacing it.
        this.handler.removeCallbacksAndMessages(null);
        List<Activity> activities = ActivityStackKt.activities;
        if (!activities.isEmpty() && (AppHelpers.getFromEnd(activities, 1) instanceof RegStep3Act || AppHelpers.getFromEnd(activities, 1) instanceof RegPayActivity)) {
            return;
        }
        Integer hintSetInfo = loginUser.getHintSetInfo();
        // Codes 1 and 2 skip this block and go straight to the two-minute post below. Code 5 falls
        // out of the block to that same post.
        if ((hintSetInfo == null || hintSetInfo.intValue() != 1) && (hintSetInfo == null || hintSetInfo.intValue() != 2)) {
            if ((hintSetInfo != null && hintSetInfo.intValue() == 3) || (hintSetInfo != null && hintSetInfo.intValue() == 4)) {
                this.handler.postDelayed(this, this.delayMillis * 60 * 3);
                return;
            }
            if (hintSetInfo == null || hintSetInfo.intValue() != 5) {
                if (hintSetInfo == null || hintSetInfo.intValue() != 6) {
                    return;
                }
                // Uses post rather than postDelayed, so code 6 runs as soon as the main queue
                // reaches it.
                this.handler.post(this);
                return;
            }
        }
        this.handler.postDelayed(this, this.delayMillis * 60 * 2);
    }

    /**
     * Shows the dialog for the current hintSetInfo in MyApp.currentActivity: 1 or 2
     * InfoMineDialog, 3 FaceResultDialog, 4 AlbumPromptDialog, 5 ConfirmDialog, 6 ActionDialog,
     * anything else nothing. It first cancels queued posts and closes the album dialog. It shows
     * nothing when the activity AppHelpers.getFromEnd(activities, 1) returns is RegStep3Act.
     */
    @Override
    public void run() {
        UserBean loginUser = UserUtils.Companion.getUserUtils(MyApp.currentActivity).getLoginUser();
        if (loginUser != null) {
            this.handler.removeCallbacksAndMessages(null);
            AlbumPromptDialog albumPromptDialog = this.albumDialog;
            if (albumPromptDialog != null) {
                albumPromptDialog.dismiss();
            }
            Activity activity2 = MyApp.currentActivity;
            // A finishing or absent activity cannot host a dialog, so the check ends here with
            // nothing shown or rescheduled.
            if (activity2 != null && !activity2.isFinishing()) {
                List<Activity> activities = ActivityStackKt.activities;
                if (!activities.isEmpty() && AppHelpers.getFromEnd(activities, 1) instanceof RegStep3Act) {
                    return;
                }
                Integer hintSetInfo = loginUser.getHintSetInfo();
                if ((hintSetInfo == null || hintSetInfo.intValue() != 1) && (hintSetInfo == null || hintSetInfo.intValue() != 2)) {
                    if (hintSetInfo == null || hintSetInfo.intValue() != 3) {
                        if (hintSetInfo == null || hintSetInfo.intValue() != 4) {
                            if (hintSetInfo == null || hintSetInfo.intValue() != 5) {
                                if (hintSetInfo != null && hintSetInfo.intValue() == 6) {
                                    ActionDialog actionDialog = this.callbackDialog;
                                    if (actionDialog != null) {
                                        actionDialog.dismiss();
                                    }
                                    // Passing this as the callback routes the dialog's main button
                                    // to onCircleRefresh.
                                    this.callbackDialog = new ActionDialog(activity2, this);
                                    ActionDialog actionDialog2 = this.callbackDialog;
                                    if (actionDialog2 != null) {
                                        actionDialog2.show();
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            ConfirmDialog confirmDialog2 = this.confirmDialog;
                            if (confirmDialog2 != null) {
                                confirmDialog2.dismiss();
                            }
                            // As with ActionDialog, the main button leads back to onCircleRefresh.
                            this.confirmDialog = new ConfirmDialog(activity2, this);
                            ConfirmDialog confirmDialog3 = this.confirmDialog;
                            if (confirmDialog3 != null) {
                                confirmDialog3.show();
                                return;
                            }
                            return;
                        }
                        AlbumPromptDialog albumPromptDialog2 = this.albumDialog;
                        if (albumPromptDialog2 != null) {
                            albumPromptDialog2.dismiss();
                        }
                        this.albumDialog = new AlbumPromptDialog(activity2);
                        AlbumPromptDialog albumPromptDialog3 = this.albumDialog;
                        if (albumPromptDialog3 != null) {
                            albumPromptDialog3.show();
                        }
                    } else {
                        FaceResultDialog faceResultDialog2 = this.faceResultDialog;
                        if (faceResultDialog2 != null) {
                            faceResultDialog2.dismiss();
                        }
                        this.faceResultDialog = new FaceResultDialog(activity2);
                        FaceResultDialog faceResultDialog3 = this.faceResultDialog;
                        if (faceResultDialog3 != null) {
                            faceResultDialog3.show();
                        }
                    }
                } else {
                    InfoMineDialog infoMineDialog2 = this.infoMineDialog;
                    if (infoMineDialog2 != null) {
                        infoMineDialog2.dismiss();
                    }
                    this.infoMineDialog = new InfoMineDialog(activity2);
                    InfoMineDialog infoMineDialog3 = this.infoMineDialog;
                    if (infoMineDialog3 != null) {
                        infoMineDialog3.show();
                    }
                }
            }
        }
    }

    /**
     * Reached from the main button of ConfirmDialog or ActionDialog. Replaces any open
     * ReleaseChooserDialog with a new one in the current activity, unless there is no activity or
     * it is finishing.
     */
    @Override
    public void onCircleRefresh() {
        Activity activity = MyApp.currentActivity;
        if (activity != null && !activity.isFinishing()) {
            ReleaseChooserDialog releaseChooserDialog = this.loadingDialog;
            if (releaseChooserDialog != null) {
                releaseChooserDialog.dismiss();
            }
            this.loadingDialog = new ReleaseChooserDialog(activity);
            ReleaseChooserDialog releaseChooserDialog2 = this.loadingDialog;
            if (releaseChooserDialog2 != null) {
                releaseChooserDialog2.show();
            }
        }
    }
}
