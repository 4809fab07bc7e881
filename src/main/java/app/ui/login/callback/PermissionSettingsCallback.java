/*
 * Runs when permissions must be turned on in system settings. It posts a fixed message for the
 * bound activity through AppHelpers.postActivityTask, using a Handler on the main looper.
 */
package app.ui.login.callback;

import com.yanzhenjie.permission.Action;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import app.util.text.AppHelpers;

public final class PermissionSettingsCallback implements Action<List<String>> {
    public final Activity activity;

    @Override
    public final void onAction(List<String> result) {
        Activity activity = this.activity;
        final List<String> it = (List<String>) result;

        String str = "请前往“设置”开启权限";
        // The text is a constant and never empty, so only a null activity stops the message.
        if (activity != null && !TextUtils.isEmpty(str)) {
            AppHelpers.postActivityTask(activity, str, 0, new Handler(Looper.getMainLooper()));
        }
    }

    public PermissionSettingsCallback(Activity activity) {
        this.activity = activity;
    }
}
