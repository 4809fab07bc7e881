/*
 * Holds a WeChat API instance created with the app id and signature checking turned on, together
 * with the activity and loading view it was built for.
 */
package app.login.auth;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.web.callback.LoadingView;

public final class WechatApiHolder {
    public final Activity activity;
    public IWXAPI api;
    public final LoadingView listener;

    public WechatApiHolder(Activity activity, LoadingView loadingView) {
        this.activity = activity;
        this.listener = loadingView;
        this.api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
    }
}
