/*
 * Starts WeChat authorization on whatever thread runs it. It registers the app id and then sends
 * an auth request for the user-info scope through the holder's API, skipping any step whose API is
 * null.
 */
package app.login.auth;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WechatAuthTask implements Runnable {
    public final WechatApiHolder holder;

    public WechatAuthTask(WechatApiHolder wechatApiHolder) {
        this.holder = wechatApiHolder;
    }

    @Override
    public final void run() {
        WechatApiHolder wechatApiHolder = this.holder;
        IWXAPI iwxapi = wechatApiHolder.api;
        if (iwxapi != null) {
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_potato";
        IWXAPI iwxapi2 = wechatApiHolder.api;
        if (iwxapi2 != null) {
            iwxapi2.sendReq(req);
        }
    }
}
