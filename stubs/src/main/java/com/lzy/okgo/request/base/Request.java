package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's Request (com.lzy.okgo, not served): collects url, tag, headers and parameters, sends them
 * through OkHttp and hands the body or the error to the callback on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return (R) this;
    }

    /** Without isReplace, or with true, the value replaces earlier values of the key; a null value is not sent. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            } else if (isReplace.length == 0 || isReplace[0]) {
                values.clear();
            }
            values.add(value);
        }
        return (R) this;
    }

    /** Sets method, url and body of the builder. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder, HttpUrl url);

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            // Header values may carry non-ASCII text (channel names), which OkGo sent as they were.
            headerBuilder.addUnsafeNonAscii(header.getKey(), header.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag).headers(headerBuilder.build());
        Call call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder, OkGo.resolve(url)));
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, e, -1));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    // Any status outside 200 to 299 becomes an error here, without calling
                    // convertResponse, whereas OkGo sends only 404 and 5xx to onError and converts
                    // the body of other statuses.
                    if (response.isSuccessful()) {
                        result = new Response<>(callback.convertResponse(response), null, response.code());
                    } else {
                        result = new Response<>(null, new IOException("HTTP " + response.code()), response.code());
                    }
                } catch (Throwable t) {
                    result = new Response<>(null, t, response.code());
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        MAIN.post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
