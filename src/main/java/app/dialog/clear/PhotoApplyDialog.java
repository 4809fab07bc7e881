/*
 * Asks for confirmation, then lets the user pick images and uploads them for a target user. The
 * sure button dismisses the dialog and opens the image picker with this object as the result
 * listener. onResult then hands the picked list to the UploadManager held by the
 * ApplyUploadCallback that initViews creates. The uploader therefore exists only after initViews
 * has run, and onResult does nothing while it or its manager is null.
 */
package app.dialog.clear;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import app.photo.PictureHelper;

import java.util.List;
import java.util.Map;

import app.user.login.UserUtils;
import app.ui.callback.refresh.RefreshDoneCallback;
import app.user.action.ApplyUploadCallback;
import app.photo.unlock.UploadManager;
import app.base.BaseApplication;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

public final class PhotoApplyDialog extends BaseDialog implements OnResultCallbackListener<LocalMedia>, View.OnClickListener {
    public final Activity activity;
    public final RefreshDoneCallback listener;
    /**
     * Set in initViews from the activity and listener, and null before that, which onResult checks
     * before uploading.
     */
    public ApplyUploadCallback uploader;
    public final long userId;

    /**
     * Cancelling the picker is ignored; the dialog was already dismissed when the picker opened.
     */
    @Override
    public void onCancel() {
    }

    // Uploads the picked images for the target user with the logged-in user's token
    @Override
    public void onResult(List<LocalMedia> list) {
        if (list != null) {
            ApplyUploadCallback applyUploadCallback = this.uploader;
            if (applyUploadCallback != null) {
                long targetUserId = this.userId;
                // fastjson's JSONObject is a Map, so it carries the extra upload arguments, here
                // only the targetUserId key.
                Map<String, Object> putCustomArgs = new JSONObject();
                putCustomArgs.put("targetUserId", targetUserId);
                UploadManager uploadManager = applyUploadCallback.uploader;
                if (uploadManager != null) {
                    UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
                    String token;
                    if (loginUser != null) {
                        token = loginUser.getToken();
                    } else {
                        token = null;
                    }
                    // Without a logged-in user or a token, the upload still runs with an empty
                    // token string.
                    uploadManager.upload(token == null ? "" : token, list, putCustomArgs);
                }
            }
        }
    }

    public PhotoApplyDialog(Activity activity, long userId, RefreshDoneCallback listener) {
        super(activity);
        this.activity = activity;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        // Gravity.CENTER
        return 17;
    }

    @Override
    public int getLayoutId() {
        return 2131492979;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) findViewById(R.id.sure_button);
        AppUtils.setSafeClickListener(textView2, this);
        this.uploader = new ApplyUploadCallback(this.activity, this.listener);
    }

    @Override
    public double getWidthRatio() {
        return 0.85d;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view != null && view.getId() == R.id.sure_button) {
            // Only sure_button opens the picker; cancel just closes the dialog.
            PictureHelper.pickImage(this.activity, this);
        }
    }
}
