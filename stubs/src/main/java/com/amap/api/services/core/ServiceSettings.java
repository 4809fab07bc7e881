package com.amap.api.services.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for Amap search's settings (the served search SDK needs Amap's servers, which can't be reached here,
 * so it is left out). It keeps the privacy consent, without which no search client starts, as the SDK's does,
 * and sends the searches to the app's server stand-in (system property potato.api), which answers them from
 * the place list it keeps.
 */
public class ServiceSettings {
    /** The code a search reports when answered, and when no server answered (the SDK's unknown-host code). */
    public static final int SUCCESS = 1000;
    public static final int NO_SERVER = 1804;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Refuses a search client before the privacy policy was shown and agreed to. */
    public static void checkPrivacy() throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("updatePrivacyShow and updatePrivacyAgree must be called with true first");
        }
    }

    /**
     * Asks the server for path with these parameters on a worker thread, as the SDK's searches run off the
     * main thread; the reply's data, or null when none came, is handed to done on the main thread.
     */
    public static void ask(String path, Map<String, Object> params, Consumer<JSONObject> done) {
        String base = System.getProperty("potato.api");
        Thread worker = new Thread(() -> {
            JSONObject data = null;
            try {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    query.append(query.length() == 0 ? "?" : "&").append(e.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(base + path + query).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    data = reply.getIntValue("code") == 0 ? reply.getJSONObject("data") : null;
                }
            } catch (Exception e) {
                // No server set, or it did not answer: the search reports NO_SERVER.
            }
            JSONObject answer = data;
            new Handler(Looper.getMainLooper()).post(() -> done.accept(answer));
        }, "map-search");
        worker.setDaemon(true);
        worker.start();
    }
}
