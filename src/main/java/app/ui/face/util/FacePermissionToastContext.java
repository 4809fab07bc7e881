/*
 * Permission-denied action for a plain Context host, posting the same fixed message as
 * FacePermissionToast through AppHelpers.postContextTask on the main looper.
 */
package app.ui.face.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import com.yanzhenjie.permission.Action;
import app.util.text.AppHelpers;

public final class FacePermissionToastContext implements Action<List<String>> {
    public final Object context;

    public FacePermissionToastContext(Object context) {
        this.context = context;
    }

    @Override // com.yanzhenjie.permission.Action
    public final void onAction(List<String> data) {
        List list = (List) data;
        // A null context skips the message, while an object that is not a Context fails the cast
        // here.
        Context context = (Context) this.context;
        if (context != null && !TextUtils.isEmpty("\u6743\u9650\u5f00\u542f\u9519\u8bef")) {
            AppHelpers.postContextTask(context, "\u6743\u9650\u5f00\u542f\u9519\u8bef", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
