package app.login.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import l.g0.a.c.m;

import org.json.JSONObject;

import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.util.text.AppHelpers;

/**
 * b handles two response shapes: profile data, which completes the login, and the login response,
 * which triggers a profile request.
 */
public final class QqLoginListener implements l.g0.c.b {
    public final Activity activity;
    public final LoadingView listener;
    public l.g0.c.c tencentApi;

    @Override
    public void onCancel() {
        this.listener.disLoading();
        Activity activity = this.activity;
        if (activity != null && !TextUtils.isEmpty("取消登陆")) {
            AppHelpers.showActivityToast(activity, "取消登陆", 0, new Handler(Looper.getMainLooper()));
        }
    }

    @Override
    public void b(Object obj) {
        // Anything other than a JSONObject goes down the error path.
        if (obj == null || !(obj instanceof JSONObject)) {
            a(null);
            return;
        }
        try {
            // A response with any of nickname, sex or figureurl_qq_2 is treated as profile data
            // and finishes the login with the stored open id.
            if (!(((JSONObject) obj).isNull("nickname") && ((JSONObject) obj).isNull("sex") && ((JSONObject) obj).isNull("figureurl_qq_2"))) {
                l.g0.c.c api = this.tencentApi;
                String openId;
                if (api != null) {
                    openId = api.a_4.b.c;
                    l.g0.b.d.a.f("openSDK_LOG.Tencent", "getOpenId() openid= " + openId);
                } else {
                    openId = null;
                }
                ChatHelper.thirdPartyLogin(this.activity, openId, (JSONObject) obj, 6, this.listener);
                return;
            }
            this.listener.showLoading("正在获取QQ信息");
            // getString throws when openid, access_token or expires_in is missing, and the catch
            // below sends that to the error path.
            String string = ((JSONObject) obj).getString("openid");
            l.g0.c.c openIdApi = this.tencentApi;
            if (openIdApi != null) {
                // stores the open id in the QQ token and saves the session
                l.g0.b.d.a.f("openSDK_LOG.Tencent", "setOpenId() --start");
                m auth = openIdApi.a_4;
                Context context = l.d0.a.e.b.f();
                l.g0.b.d.a.f("openSDK_LOG.QQAuth", "setOpenId() --start");
                l.g0.a.c.f token = auth.b;
                token.c = string;
                l.g0.a.b.a.c(context, token);
                l.g0.b.d.a.f("openSDK_LOG.QQAuth", "setOpenId() --end");
                l.g0.b.d.a.f("openSDK_LOG.Tencent", "setOpenId() --end");
            }
            // The access token must be set before the profile request, because that request is
            // built from the same QQ token.
            l.g0.c.c tokenApi = this.tencentApi;
            if (tokenApi != null) {
                tokenApi.f(((JSONObject) obj).getString("access_token"), ((JSONObject) obj).getString("expires_in"));
            }
            l.g0.c.c userInfoApi = this.tencentApi;
            l.g0.a.c.f qqToken = null;
            if (userInfoApi != null) {
                l.g0.b.d.a.f("openSDK_LOG.Tencent", "getQQToken()");
                qqToken = userInfoApi.a_4.b;
            }
            // Requests the simple profile with GET, and the request listener is bound to this
            // listener.
            l.g0.a.d.a userInfo = new l.g0.a.a(qqToken);
            Bundle bundle = userInfo.b();
            l.g0.a.d.a.a_2 requestListener = userInfo.new a_2(this);
            l.d0.a.e.b.n1(userInfo.a_4, l.d0.a.e.b.f(), "user/get_simple_userinfo", bundle, "GET", requestListener);
        } catch (Exception unused) {
            a(null);
        }
    }

    public QqLoginListener(Activity activity, LoadingView loadingView) {
        this.activity = activity;
        this.listener = loadingView;
        this.tencentApi = l.g0.c.c.b("YOUR_QQ_APP_ID", activity);
    }

    @Override
    public void a(l.g0.c.d error) {
        this.listener.disLoading();
        Activity activity = this.activity;
        if (activity != null && !TextUtils.isEmpty("登陆异常")) {
            AppHelpers.showActivityToast(activity, "登陆异常", 0, new Handler(Looper.getMainLooper()));
        }
    }
}
