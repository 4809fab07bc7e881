package com.tencent.connect.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ Open SDK's AuthAgent (com.tencent.connect, not served): sign-in is not rebuilt and no QQ app
 * is installed here, so every login reports that through the listener. The OEM fields are what the caller sets first.
 */
public class AuthAgent {
    public static boolean oemLogin;
    public static String channelId;
    public static String sourceChannel;
    public static String businessId;

    public int login(Activity activity, String scope, final IUiListener listener, boolean qrcode, Fragment fragment, boolean forceQr) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ is not installed", null)));
        return -1;
    }
}
