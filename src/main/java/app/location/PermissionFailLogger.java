package app.location;

import android.util.Log;

import java.util.List;

public final class PermissionFailLogger implements l.o0.a.a {
    /**
     * Holds no state, so one shared instance serves every request.
     */
    public static final PermissionFailLogger instance = new PermissionFailLogger();

    @Override
    public void a(Object obj) {
        List<String> list = (List) obj;
        Log.e("==``", "开启权限失败");
    }
}
