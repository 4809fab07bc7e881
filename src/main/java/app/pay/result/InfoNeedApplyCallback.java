/*
 * Stores a chosen info-apply setting on the cached login user once the server accepts it, and
 * posts a fixed failure toast when the request reports an error. Both paths use the application
 * context rather than a screen, so neither needs a live activity.
 */
package app.pay.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.bd.user.login.UserBean;

import app.base.BaseApplication;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class InfoNeedApplyCallback extends BaseHttpCallback {
    public final int infoNeedApply;

    public InfoNeedApplyCallback(int i) {
        super(null, 0, null, 7);
        this.infoNeedApply = i;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(Object obj, int i) {
        // The value given at construction is written only in this success path, so the cached user
        // changes only after the server accepts it; with no logged-in user, saveUser receives
        // null.
        UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
        if (loginUser != null) {
            loginUser.setInfoNeedApply(this.infoNeedApply);
        }
        UserUtils.Companion.getUserUtils(BaseApplication.appContext).saveUser(loginUser);
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // The message from the base class is ignored; a fixed text is posted on the main looper
        // instead, and nothing is shown while the application context is null.
        Context context = BaseApplication.appContext;
        if (context != null) {
            String str2 = "设置失败";
            if (!TextUtils.isEmpty(str2)) {
                AppHelpers.postContextTask(context, str2, 0, new Handler(Looper.getMainLooper()));
            }
        }
    }
}
