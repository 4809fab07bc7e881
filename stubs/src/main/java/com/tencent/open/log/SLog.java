package com.tencent.open.log;

import android.util.Log;

/** Stand-in for the QQ Open SDK's SLog (com.tencent.open, not served): writes to android.util.Log. */
public final class SLog {
    private SLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
