package app.login.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravel.potato.ui.activity.login.ForgetPassAct;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;
import app.util2.ActivityStack;

public final class ResetPasswordCallback extends BaseHttpCallback {
    public final Context context;

    public ResetPasswordCallback(LoadingView loadingView, Context context) {
        super(loadingView, 0, null, 6);
        this.context = context;
    }

    @Override
    public void onSuccessData(Object obj, int i) {
        Context context = this.context;
        if (context != null && !TextUtils.isEmpty("重置密码成功")) {
            AppHelpers.showToast(context, "重置密码成功", 0, new Handler(Looper.getMainLooper()));
        }
        ActivityStack activityStack = ActivityStack.instance;
        ActivityStack.finishActivity(ForgetPassAct.class);
    }
}
