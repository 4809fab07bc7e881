/*
 * Permission action that posts a tip asking the user to enable photo album access, shown through
 * the activity on the main looper; the list it receives is not read.
 */
package app.pay.result;

import com.yanzhenjie.permission.Action;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoPermissionCallback implements Action<List<String>> {
    public final Activity activity;

    @Override
    public final void onAction(List<String> o) {
        Activity act = this.activity;
        List data = (List) o;
        Intrinsics.checkNotNullParameter(act, "$act");
        String title = "请打开相册权限";
        // The title is a non-empty constant, so this check always passes.
        if (!TextUtils.isEmpty(title)) {
            AppHelpers.postActivityTask(act, title, 0, new Handler(Looper.getMainLooper()));
        }
    }

    public PhotoPermissionCallback(Activity activity) {
        this.activity = activity;
    }
}
