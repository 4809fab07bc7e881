package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** Stand-in for OkGo's Callback (com.lzy.okgo, not served): the hooks a request calls on the main thread. */
public interface Callback<T> {
    // OkGo declares the raw "? extends Request"; "?" lets a Kotlin override match it for raw Java subclasses
    void onStart(Request<T, ?> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
