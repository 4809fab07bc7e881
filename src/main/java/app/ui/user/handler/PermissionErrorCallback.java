package app.ui.user.handler;

import android.util.Log;

import com.braravel.potato.ui.activity.user.QRCodeActivity;

import java.util.List;

public final class PermissionErrorCallback implements l.o0.a.a {
    public static final PermissionErrorCallback instance = new PermissionErrorCallback();

    @Override
    public final void a(final Object result) {
        List<String> it = (List<String>) result;
        int i = QRCodeActivity.requestCode;
        Log.e("==``", "权限错误");
    }

}
