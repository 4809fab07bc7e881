/*
 * Handles the content-censor reply during registration step 1. A result of 0 counts as a
 * rejection: the server's cause, when it is not empty, is shown as a toast on the main looper, and
 * the name field is cleared. Any other result, a null reply or a request error leaves the screen
 * unchanged.
 */
package app.ui.login.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.ContentCensorMode;
import com.braravel.potato.ui.activity.login.RegStep1Act;

import app.net.callback.BaseHttpCallback;
import app.util2.ToastRunnable;

/**
 * @description: 内容审核回调
 */
public final class ContentCensorHandler extends BaseHttpCallback<ContentCensorMode> {
    public final RegStep1Act activity;

    @Override
    public void onSuccessData(ContentCensorMode data, int flag) {
        final ContentCensorMode mode = (ContentCensorMode) data;
        boolean rejected = false;
        // Null data or any result other than 0 is treated as accepted.
        if (mode != null && mode.getResult() == 0) {
            rejected = true;
        }
        if (rejected) {
            RegStep1Act act = this.activity;
            String cause = mode.getCause();
            if (act != null && !TextUtils.isEmpty(cause)) {
                // Posting to the main looper runs the toast on the UI thread, whatever thread
                // delivers this callback.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(act, cause, 0));
            }
            ((EditText) this.activity._$_findCachedViewById(R.id.name_tv)).setText("");
        }
    }


    public ContentCensorHandler(RegStep1Act act) {
        super(null, 0, null, 7);
        this.activity = act;
    }

    /**
     * Request errors are dropped, and no message is shown.
     */
    @Override
    public void onError(com.lzy.okgo.model.Response error) {
    }
}
