/*
 * Sends one prebuilt WeChat request through WxApiHolder.api when run. WxShareRunnable posts it to
 * the main handler, so the send happens on the main thread, and it does nothing when the shared
 * API handle is null.
 */
package app.share.wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxSendRunnable implements Runnable {
    public final SendMessageToWX.Req req;

    @Override
    public final void run() {
        SendMessageToWX.Req req = this.req;
        IWXAPI iwxapi = WxApiHolder.api;
        if (iwxapi != null) {
            iwxapi.sendReq(req);
        }
    }

    public WxSendRunnable(SendMessageToWX.Req req) {
        this.req = req;
    }
}
