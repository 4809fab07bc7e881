/*
 * Registers a push alias through JPush. The last alias and retry flag are kept in static fields,
 * so run can send the same request again; the alias callback receives this task and the retry
 * flag.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import app.base.BaseApplication;

public final class PushAliasTask implements Runnable {
    public static String alias;
    public static final PushAliasTask instance;
    public static final Handler mainHandler;
    public static boolean retry;

    static {
        instance = new PushAliasTask();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void setAlias(String newAlias, boolean retryOnFail) {
        // A null alias returns before anything is stored, so run called before any setAlias does
        // nothing.
        if (newAlias == null) {
            return;
        }
        alias = newAlias;
        retry = retryOnFail;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(BaseApplication.appContext);
        JPushInterface.resumePush(BaseApplication.appContext);
        // Pending callbacks and messages on the main-thread handler are cleared before the new
        // alias request goes out.
        mainHandler.removeCallbacksAndMessages(null);
        JPushInterface.setAlias(BaseApplication.appContext, newAlias, new PushTagAliasCallback(this, retryOnFail));
    }

    // Re-applies the last stored alias
    @Override // java.lang.Runnable
    public void run() {
        setAlias(alias, retry);
    }
}
