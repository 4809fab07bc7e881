package com.lzy.okgo;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 3.x (com.lzy.okgo, not served): one OkHttp client for every request, cancel by tag, and the
 * potato.api setting that sends every request to a local address instead of the host the code names.
 */
public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Keeps path and query; takes scheme, host and port from the system property potato.api when it is set. */
    public static HttpUrl resolve(String url) {
        HttpUrl target = HttpUrl.get(url);
        String api = System.getProperty("potato.api");
        if (api == null || api.isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(api);
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
