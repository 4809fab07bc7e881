package com.lzy.okgo.callback;

/** Stand-in for OkGo's StringCallback (com.lzy.okgo, not served): the body as a string. */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
