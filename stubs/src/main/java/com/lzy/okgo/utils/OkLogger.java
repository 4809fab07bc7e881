package com.lzy.okgo.utils;

import android.util.Log;

/** Stand-in for OkGo's OkLogger (com.lzy.okgo, not served): writes to android.util.Log. */
public final class OkLogger {
    private static final String TAG = "OkGo";

    private OkLogger() {
    }

    public static void printStackTrace(Throwable t) {
        if (t != null) {
            Log.w(TAG, t);
        }
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
