/*
 * Handles a successful password reset. It posts a success message on the main looper when a
 * context is present, then finishes the forgot-password screen through the activity stack, which
 * happens even when the context is null.
 */
package app.login.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.ui.activity.login.ForgetPassAct;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;
import app.util2.ActivityStackKt;

public final class ResetPasswordCallback extends BaseHttpCallback<String> {
    public final Context context;

    public ResetPasswordCallback(LoadingView loadingView, Context context) {
        super(loadingView, 0, null, 6);
        this.context = context;
    }

    @Override
    public void onSuccessData(String obj, int i) {
        Context context = this.context;
        if (context != null && !TextUtils.isEmpty("重置密码成功")) {
            AppHelpers.postContextTask(context, "重置密码成功", 0, new Handler(Looper.getMainLooper()));
        }
        ActivityStackKt activityStack = ActivityStackKt.instance;
        ActivityStackKt.finishActivity(ForgetPassAct.class);
    }
}
