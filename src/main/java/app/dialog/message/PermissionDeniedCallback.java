/*
 * Runs when the permission request started by MoreMenuBubbleDialog's scan item is denied. It shows
 * a fixed message through AppHelpers, using a Handler on the main looper.
 */
package app.dialog.message;

import com.yanzhenjie.permission.Action;

import java.util.List;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.text.AppHelpers;

public final class PermissionDeniedCallback implements Action<List<String>> {
    public final MoreMenuBubbleDialog dialog;

    public PermissionDeniedCallback(MoreMenuBubbleDialog dialog) {
        this.dialog = dialog;
    }

    // Shows a short message on the main thread when the permissions were not granted
    @Override
    public final void onAction(List<String> obj) {
        Dialog dialog = this.dialog;
        Context context = dialog.getContext();
        // Nothing is shown if the bubble dialog has no context. The list of denied permissions is
        // not used.
        if (context != null && !TextUtils.isEmpty("\u6743\u9650\u6253\u5f00\u5931\u8d25")) {
            AppHelpers.postContextTask(context, "\u6743\u9650\u6253\u5f00\u5931\u8d25", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
