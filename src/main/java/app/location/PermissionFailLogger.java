/*
 * Serves as the permission-denied action for GroupLocationHelper and only writes an error log
 * entry. The list of denied permissions is ignored, and one shared instance serves every request.
 */
package app.location;

import com.yanzhenjie.permission.Action;
import android.util.Log;

import java.util.List;

public final class PermissionFailLogger implements Action<List<String>> {
    public static final PermissionFailLogger instance = new PermissionFailLogger();

    @Override
    public void onAction(List<String> obj) {
        List<String> list = (List) obj;
        Log.e("==``", "开启权限失败");
    }
}
