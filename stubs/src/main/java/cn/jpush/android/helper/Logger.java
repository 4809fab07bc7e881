package cn.jpush.android.helper;

import android.util.Log;

/** Stand-in for JPush's Logger (cn.jpush.android, not served): warnings go to android.util.Log. */
public final class Logger {
    private Logger() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void ww(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
