package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for NIM's InvocationFuture (the NetEase NIM SDK is not served). The in-process services
 * know their answer when called, so the future holds it and posts it to the callback on the main
 * Looper, where the real SDK delivers too: a Robolectric test sees it after idling the main looper.
 */
public class InvocationFuture<T> {
    private final int code;
    private final T result;

    /** Code 200 means success, as in NIM; any other code reaches onFailed. */
    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }
}
