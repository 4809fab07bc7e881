/*
 * Submits identity-authentication files for a user. The UploadManager built in the constructor
 * reports back through onSuccess or onFailure. onSuccess posts the uploaded file keys with the
 * user's token, and the server reply comes back to onSuccessData because this object is also the
 * HTTP callback. A result of 1 hands the user to ChatHelper.onLoginSuccess. Every other outcome
 * goes through showToast, which shows the message and replaces the authentication screen with the
 * error screen.
 */
package app.login.auth;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;
import com.braravel.potato.mvp.mode.user.LoginAuthenticationMode;
import com.braravel.potato.ui.activity.login.LoginAuthenticationAct;
import com.braravel.potato.ui.activity.login.LoginAuthenticationErrorAct;

import java.util.List;

import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import app.util2.ActivityStackKt;

public final class AuthenticationCallback extends BaseHttpCallback<LoginAuthenticationMode> implements UploadListener<UserBean> {
    public final Context context;
    public final UploadManager<UserBean> loginHelper;
    /**
     * Read when login succeeds and passed to the error screen as the "data" extra, so it must be
     * set before the request is sent.
     */
    public UserBean userBean;

    @Override
    public void showToast(String str) {
        super.showToast(str);
        // open the error page with the hint and close the authentication page
        Intent intent = new Intent(this.context, LoginAuthenticationErrorAct.class);
        intent.putExtra("data", this.userBean);
        intent.putExtra("HINT_INFO", str);
        this.context.startActivity(intent);
        ActivityStackKt activityStack = ActivityStackKt.instance;
        ActivityStackKt.finishActivity(LoginAuthenticationAct.class);
    }

    @Override
    public void onSuccess(UserBean bean, List<UpLoadFileMode> list) {
        // Each key is placed at the same index as its upload result, so a null entry in the list
        // yields a null key rather than shifting later keys, and an empty list sends an empty
        // authenticationList.
        JSONArray jSONArray = new JSONArray();
        JSONObject jSONObject = new JSONObject();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            UpLoadFileMode upLoadFileMode = list.get(i);
            String fileKey = upLoadFileMode == null ? null : upLoadFileMode.getFileKey();
            jSONArray.set(i, fileKey);
        }
        jSONObject.put("authenticationList", (Object) jSONArray);
        // A null bean sends a null token with the request.
        String token = bean == null ? null : bean.getToken();
        ApiClient.postDefaults$default(ApiClient.instance, "https://image.service.example/potato/user/authenticationV1", jSONObject,
                token, this, false, 16);
    }

    @Override
    public void onSuccessData(LoginAuthenticationMode obj, int i) {
        LoginAuthenticationMode loginAuthenticationMode = (LoginAuthenticationMode) obj;
        // Only a non-null response with result 1 counts as success. A null response falls through
        // with a null hint, which is replaced by the fallback text before the error path runs.
        if (loginAuthenticationMode != null && loginAuthenticationMode.getResult() == 1) {
            ChatHelper.onLoginSuccess(this.context, this.userBean);
            return;
        }
        String hint = loginAuthenticationMode == null ? null : loginAuthenticationMode.getHint();
        if (hint == null) {
            hint = "数据异常";
        }
        showToast(hint);
    }

    @Override
    public void onFailure(UserBean obj) {
        showToast("授权失败");
    }

    public AuthenticationCallback(Context context, LoadingView loadingView) {
        super(loadingView, 0, null, 6);
        this.context = context;
        this.loginHelper = new UploadManager<>(context, loadingView, this);
    }
}
