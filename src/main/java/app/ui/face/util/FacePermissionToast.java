/*
 * Permission-denied action for a fragment host: it posts one fixed short message through
 * AppHelpers.postContextTask, using a Handler on the main looper.
 */
package app.ui.face.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.List;

import com.yanzhenjie.permission.Action;
import app.util.text.AppHelpers;

public final class FacePermissionToast implements Action<List<String>> {
    public final Object fragment;

    public FacePermissionToast(Object fragment) {
        this.fragment = fragment;
    }

    @Override // com.yanzhenjie.permission.Action
    public final void onAction(List<String> data) {
        Object host = this.fragment;
        List list = (List) data;
        // A detached fragment gives a null context, and then nothing is shown and the call just
        // returns.
        Context context = ((Fragment) host).getContext();
        if (context != null && !TextUtils.isEmpty("\u6743\u9650\u5f00\u542f\u9519\u8bef")) {
            AppHelpers.postContextTask(context, "\u6743\u9650\u5f00\u542f\u9519\u8bef", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
