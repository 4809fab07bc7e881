/*
 * Holds process-wide shared state for WeChat sharing: the API handle that WxSendRunnable sends
 * through, and a main-looper Handler that WxShareRunnable posts to.
 */
package app.share.wechat;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxApiHolder {
    public static final WxApiHolder instance = null;
    /**
     * While this is null, WxSendRunnable drops each request without sending it.
     */
    public static IWXAPI api;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
