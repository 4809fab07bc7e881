package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.PushService;

/**
 * Stand-in for JPush's JPushInterface (cn.jpush.android, not served): init and resume accept; setAlias binds the
 * device to the alias at the push service (standin.PushService) and reports success (code 0) with that alias.
 */
public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        PushService.bind(context, alias);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
        }
    }
}
