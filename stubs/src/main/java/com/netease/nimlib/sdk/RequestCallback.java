package com.netease.nimlib.sdk;

/**
 * Stand-in for NIM's RequestCallback (the NetEase NIM SDK is not served): the result of one
 * service call, delivered on the main thread through InvocationFuture.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
