/*
 * Denial action for RecordButtonView's permission request. It takes the button's context and posts
 * a fixed message through AppHelpers.postContextTask, with a Handler on the main looper.
 */
package app.view.audio;

import com.yanzhenjie.permission.Action;

import java.util.List;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.text.AppHelpers;

public final class TextPermissionToast implements Action<List<String>> {
    public final RecordButtonView recordView;

    public TextPermissionToast(RecordButtonView recordView) {
        this.recordView = recordView;
    }

    // Asks the user to grant the recording permission.
    @Override public void onAction(List<String> obj) {
        Context context = recordView.getContext();
        // The literal is never empty, so only a view without a context skips the post.
        if (context != null && !TextUtils.isEmpty("\u8bf7\u6253\u5f00\u5f55\u97f3\u6743\u9650")) {
            AppHelpers.postContextTask(context, "\u8bf7\u6253\u5f00\u5f55\u97f3\u6743\u9650", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
