package app.userfind.permission;

import android.util.Log;

import app.permission.PermissionCallback;

// 单例对象
public final class PermissionDeniedCallback implements PermissionCallback {
    /**
     * Stateless, so one shared instance serves every caller; the result argument is ignored.
     */
    public static final PermissionDeniedCallback INSTANCE = new PermissionDeniedCallback();

    @Override
    public final void onPermissionResult(Object permissions) {
        Log.e("==``", "权限错误");
    }
}
