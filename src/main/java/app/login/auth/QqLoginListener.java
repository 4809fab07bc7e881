/*
 * Drives QQ login. The same listener is passed to the QQ SDK and then to UserInfo, so onComplete
 * runs twice. The first pass stores the open id and access token in the shared Tencent instance,
 * and the second passes the profile JSON with that open id to ChatHelper.loginThirdParty. Cancel
 * and error both dismiss the loading view and post a short message, and a malformed response is
 * routed to onError.
 */
package app.login.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.util.text.AppHelpers;

/**
 * onComplete handles two response shapes: profile data, which completes the login, and the login response,
 * which triggers a profile request.
 */
public final class QqLoginListener implements IUiListener {
    public final Activity activity;
    public final LoadingView listener;
    /**
     * Created once in the constructor and shared across both onComplete passes, so the open id set
     * during the first pass is the one the second pass reads.
     */
    public Tencent tencentApi;

    @Override
    public void onCancel() {
        this.listener.disLoading();
        Activity activity = this.activity;
        if (activity != null && !TextUtils.isEmpty("取消登陆")) {
            AppHelpers.postActivityTask(activity, "取消登陆", 0, new Handler(Looper.getMainLooper()));
        }
    }

    @Override
    public void onComplete(Object obj) {
        if (obj == null || !(obj instanceof JSONObject)) {
            onError(null);
            return;
        }
        try {
            // A response counts as profile data when at least one of nickname, sex or
            // figureurl_qq_2 is present; only when all three are missing is it treated as the
            // login response.
            if (!(((JSONObject) obj).isNull("nickname") && ((JSONObject) obj).isNull("sex") && ((JSONObject) obj).isNull("figureurl_qq_2"))) {
                Tencent api = this.tencentApi;
                String openId;
                if (api != null) {
                    openId = api.getOpenId();
                } else {
                    openId = null;
                }
                ChatHelper.loginThirdParty(this.activity, openId, (JSONObject) obj, 6, this.listener);
                return;
            }
            this.listener.showLoading("正在获取QQ信息");
            // getString throws when openid, access_token or expires_in is missing, and the catch
            // turns that into onError.
            String string = ((JSONObject) obj).getString("openid");
            Tencent openIdApi = this.tencentApi;
            if (openIdApi != null) {
                // stores the open id in the QQ token and saves the session
                openIdApi.setOpenId(this.activity, string);
            }
            Tencent tokenApi = this.tencentApi;
            if (tokenApi != null) {
                tokenApi.setAccessToken(((JSONObject) obj).getString("access_token"), ((JSONObject) obj).getString("expires_in"));
            }
            Tencent userInfoApi = this.tencentApi;
            QQToken qqToken = null;
            if (userInfoApi != null) {
                qqToken = userInfoApi.getQQToken();
            }
            // The token must be set before this request, because UserInfo is built from the token
            // the Tencent instance now holds.
            new UserInfo(this.activity, qqToken).getUserInfo(this);
        } catch (Exception unused) {
            onError(null);
        }
    }

    public QqLoginListener(Activity activity, LoadingView loadingView) {
        this.activity = activity;
        this.listener = loadingView;
        this.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    @Override
    public void onError(UiError error) {
        this.listener.disLoading();
        Activity activity = this.activity;
        if (activity != null && !TextUtils.isEmpty("登陆异常")) {
            AppHelpers.postActivityTask(activity, "登陆异常", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
