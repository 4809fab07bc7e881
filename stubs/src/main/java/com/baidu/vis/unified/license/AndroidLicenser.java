package com.baidu.vis.unified.license;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Stand-in for the Baidu face SDK's AndroidLicenser (com.baidu.vis, not served): the face licence service is not
 * rebuilt, so initLicense always refuses through its callback and the face screens stop at that check.
 */
public class AndroidLicenser {
    public interface Callback {
        void onResult(int code, String message);
    }

    public static void setAgree(boolean agree) {
    }

    public static void setOnline(boolean online) {
    }

    public static String getDeviceId(Context context) {
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void initLicense(Context context, String licenseId, String licenseFileName, boolean isRemote, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(-1, "license refused"));
    }
}
