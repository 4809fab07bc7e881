/*
 * Provides a shared, stateless Action for a denied permission request: it writes one fixed
 * error-level log entry under the tag "tag" and changes no state.
 */
package app.ui.login.callback;

import com.yanzhenjie.permission.Action;
import android.util.Log;

import com.braravel.potato.ui.activity.login.RegPayActivity;

import java.util.List;

public final class PermissionDeniedCallback implements Action<List<String>> {
    /**
     * The class has no fields, so this single instance can serve every caller.
     */
    public static final PermissionDeniedCallback instance = new PermissionDeniedCallback();

    @Override
    public final void onAction(List<String> result) {
        List<String> it = (List<String>) result;
        String str = "权限申请失败";
        int zeroCode = RegPayActivity.ZERO_CODE;
        Log.e("tag", str);
    }

}
