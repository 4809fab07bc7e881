/*
 * Provides a shared permission Action for the QR screen's error case; it reads
 * QRCodeActivity.DEFAULT_VALUE into a local variable and logs a fixed error message under the tag
 * "==``".
 */
package app.ui.user.handler;

import com.yanzhenjie.permission.Action;
import android.util.Log;

import com.braravel.potato.ui.activity.user.QRCodeActivity;

import java.util.List;

public final class PermissionErrorCallback implements Action<List<String>> {
    public static final PermissionErrorCallback instance = new PermissionErrorCallback();

    @Override
    public final void onAction(final List<String> result) {
        List<String> it = (List<String>) result;
        int i = QRCodeActivity.DEFAULT_VALUE;
        Log.e("==``", "权限错误");
    }

}
