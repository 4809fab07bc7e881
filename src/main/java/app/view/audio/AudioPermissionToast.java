/*
 * Denial action for a permission request tied to an AudioView. It posts a fixed message through
 * AppHelpers.postContextTask, using the view's context and a Handler on the main looper.
 */
package app.view.audio;

import com.yanzhenjie.permission.Action;

import java.util.List;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.view.im.AudioView;

import app.util.text.AppHelpers;

public final class AudioPermissionToast implements Action<List<String>> {
    public final AudioView audioView;

    public AudioPermissionToast(AudioView audioView) {
        this.audioView = audioView;
    }

    // Asks the user to grant the recording permission.
    @Override public void onAction(List<String> obj) {
        Context context = audioView.getContext();
        // The message is a non-empty literal, so this guard skips the post only when the view has
        // no context.
        if (context != null && !TextUtils.isEmpty("\u8bf7\u6253\u5f00\u5f55\u97f3\u6743\u9650")) {
            AppHelpers.postContextTask(context, "\u8bf7\u6253\u5f00\u5f55\u97f3\u6743\u9650", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
