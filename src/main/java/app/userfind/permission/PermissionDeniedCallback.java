/*
 * Shared stateless Action for permission results that logs an error under the "==``" tag and
 * ignores which permissions were passed.
 */
package app.userfind.permission;

import android.util.Log;

import com.yanzhenjie.permission.Action;

import java.util.List;

// 单例对象
public final class PermissionDeniedCallback implements Action<List<String>> {
    public static final PermissionDeniedCallback INSTANCE = new PermissionDeniedCallback();

    @Override
    public final void onAction(List<String> permissions) {
        Log.e("==``", "权限错误");
    }
}
