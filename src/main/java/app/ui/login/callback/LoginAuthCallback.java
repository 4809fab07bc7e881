/*
 * Runs as a permission Action after login. When fired, it either opens LoginAuthenticationAct
 * carrying the user bean or passes the bean to ChatHelper.handleLoginResult. The choice depends on
 * FaceSdkState.ready. The activity and bean are fixed at construction, and the permission list
 * passed in is not read.
 */
package app.ui.login.callback;

import com.yanzhenjie.permission.Action;
import android.app.Activity;
import android.content.Intent;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.login.LoginAuthenticationAct;

import java.util.List;

import app.helper.ChatHelper;
import app.face.FaceSdkState;
import kotlin.jvm.internal.Intrinsics;

/**
 * @description: 处理登录认证跳转
 */
public final class LoginAuthCallback implements Action<List<String>> {
    public final Activity activity;
    public final UserBean bean;

    @Override
    public final void onAction(List<String> result) {
        Activity activity = this.activity;
        UserBean bean = this.bean;
        final List<String> it = (List<String>) result;

        // A null bean throws here before any navigation, while a null activity only skips the
        // final step.
        Intrinsics.checkNotNullParameter(bean, "$bean");
        // Only when FaceSdkState.ready is set does the user go to LoginAuthenticationAct, with the
        // bean as the "data" extra. Otherwise the bean is handed to ChatHelper.handleLoginResult.
        if (FaceSdkState.ready) {
            Intent intent = new Intent(activity, LoginAuthenticationAct.class);
            intent.putExtra("data", bean);
            if (activity != null) {
                activity.startActivity(intent);
            }
        } else {
            if (activity != null) {
                ChatHelper.handleLoginResult(activity, bean);
            }
        }
    }

    public LoginAuthCallback(Activity activity, UserBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
}
