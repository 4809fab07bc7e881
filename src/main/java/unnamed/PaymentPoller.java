/*
 * Polls a payment's query URL until the payment settles or time runs out. startPolling runs a
 * CountDownTimer; each tick builds a RequestConfig with a fresh OkHttp client and a
 * PaymentResultHandler, turns QueryParams fields into a query string and enqueues a GET.
 * ResponseCallback parses the reply and posts it through ResultHandler, which calls finishPolling
 * on a succeeded or failed status. finishPolling acts only while finished is 0, then cancels the
 * timer and the latest call. If the timer ends first, onFinish ends polling with status 0002.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import app.common.sdk.util.StringUtils;
import app.pay.sdk.core.Callback;
import app.pay.sdk.core.net.param.QueryParams;

import com.alibaba.fastjson.JSON;
import com.chinapnr.android.adapay.bean.Payment;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PaymentPoller {
    public Activity activity;
    /**
     * 0 while polling. finishPolling sets it to payFinished (1 on success, 2 on failure or timeout
     * in the callers shown); after that, further finishPolling calls and onFinish do nothing.
     */
    public int finished;
    public Payment payment;
    public CountDownTimer pollTimer;
    /**
     * The call sent by the latest tick, or null when that tick sent nothing; finishPolling can
     * cancel only this one.
     */
    public Call call;
    public Callback sdkConfig;

    public PaymentPoller(Activity activity, Payment payment) {
        this.activity = activity;
        this.payment = payment;
        this.sdkConfig = StringUtils.callback;
    }

    public void startPolling() {
        // Resetting finished lets a poller that already finished be started again.
        this.finished = 0;
        final String queryUrl = this.payment.getQuery_url();
        // With no query URL there is nothing to poll, so the flow ends at once with status 0002
        // and finished 2.
        if (TextUtils.isEmpty(queryUrl)) {
            finishPolling("0002", this.activity.getString(2131820847), 2);
            return;
        }

        int secs;

        // The window is kept within 1 to 120 seconds: 0, negatives and values above 120 become
        // 120. For example, 45 gives a 45 000 ms timer and 200 gives 120 000 ms.
        if (StringUtils.queryTimeout <= 0 || StringUtils.queryTimeout > 2 * 60) {
            secs = 120;
        } else {
            secs = StringUtils.queryTimeout;
        }

        // Ticks come every 3 s, so a 120 s window sends at most about 40 queries.
        this.pollTimer = new CountDownTimer(1000 * secs, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                PaymentPoller poller = PaymentPoller.this;
                RequestConfig.Builder builder = new RequestConfig.Builder();
                builder.url = queryUrl;
                builder.handler = new PaymentResultHandler(poller);
                // A fresh Builder's timeout is 0, so this check sets it to 30 seconds here.
                int timeout = builder.timeout;
                if (timeout <= 0 || timeout > 60) {
                    builder.timeout = 30;
                }
                // The shared InstanceHolder is created at most once, under the class lock, so
                // concurrent first calls make only one.
                InstanceHolder holder;
                synchronized (InstanceHolder.class) {
                    if (InstanceHolder.instance == null) {
                        InstanceHolder.instance = new InstanceHolder();
                    }
                    holder = InstanceHolder.instance;
                }
                int timeoutSeconds = builder.timeout;
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(timeoutSeconds, unit);
                // Read and write timeouts are half the connect timeout by integer division: 30
                // gives 15 s each, and 31 would also give 15.
                long halfTimeout = timeoutSeconds / 2;
                clientBuilder.readTimeout(halfTimeout, unit);
                clientBuilder.writeTimeout(halfTimeout, unit);
                clientBuilder.retryOnConnectionFailure(true);
                // A new client is built on each tick, so no client state carries over between
                // polls.
                builder.client = clientBuilder.build();
                Call newCall = null;
                RequestConfig config = new RequestConfig(builder, null);
                if (config.handler == null) {
                    Log.w("adapay_log", "networkCallback can't be null!");
                } else if (!TextUtils.isEmpty(config.url)) {
                    // A fresh RequestConfig starts with params null, so an empty QueryParams is
                    // supplied here.
                    if (config.params == null) {
                        config.params = new QueryParams();
                    }
                    QueryParams params = config.params;
                    // Collects every non-null field, including the superclass ones, as a query parameter
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        // Only fields declared on the class itself and its direct superclass are
                        // read. If there is no superclass, nothing is collected.
                        Field[] declaredFields = params.getClass().getDeclaredFields();
                        Class superclass = params.getClass().getSuperclass();
                        if (superclass != null) {
                            Field[] superFields = superclass.getDeclaredFields();
                            int length = declaredFields.length;
                            int superLength = superFields.length;
                            Field[] fields = Arrays.copyOf(declaredFields, length + superLength);
                            System.arraycopy(superFields, 0, fields, length, superLength);
                            for (Field field : fields) {
                                field.setAccessible(true);
                                String name = field.getName();
                                Object value = field.get(params);
                                if (value != null) {
                                    // Strings are kept as they are; any other non-null value is
                                    // first turned into JSON text.
                                    map.put(name, value instanceof String ? (String) value : JSON.toJSONString(value));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StringBuilder urlBuilder = new StringBuilder(config.url);
                    // The URL always gets a '?' and each pair ends with '&': an empty map gives
                    // url?, and a=1 gives url?a=1&. Pair order follows HashMap iteration, not
                    // field order.
                    urlBuilder.append("?");
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String encoded;
                        try {
                            encoded = URLEncoder.encode(entry.getValue(), "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If encoding fails, the key is still sent with an empty value.
                            encoded = "";
                        }
                        urlBuilder.append(entry.getKey() + "=" + encoded + "&");
                    }
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(urlBuilder.toString());
                    Intrinsics.checkNotNullParameter("charset", "name");
                    Intrinsics.checkNotNullParameter("UTF-8", "value");
                    requestBuilder.addHeader("charset", "UTF-8");
                    requestBuilder.get();
                    Request request = requestBuilder.build();
                    // The query runs asynchronously, and ResponseCallback posts its outcome to the
                    // handler.
                    newCall = config.client.newCall(request);
                    ResponseCallback callback = new ResponseCallback(config);
                    newCall.enqueue(callback);
                } else {
                    Log.w("adapay_log", "url can not be empty!");
                }
                // Replaces the previous tick's call with this one, or with null when nothing was
                // sent.
                poller.call = newCall;
            }

            @Override
            public void onFinish() {
                // Skips the timeout path when a result has already ended polling.
                if (PaymentPoller.this.finished != 0) return;
                finishPolling("0002", PaymentPoller.this.activity.getString(2131820847), 2);
            }
        };
        this.pollTimer.start();
    }

    public final void finishPolling(String sdkStatus, String sdkMsg, int payFinished) {
        if (this.finished != 0) return;
        this.finished = payFinished;
        // enqueue marks a call as executed, so this cancels a query that may still be in flight.
        if (this.call != null && this.call.isExecuted()) {
            this.call.cancel();
        }
        // Cancelling the timer stops further ticks and the onFinish fallback.
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        if (sdkConfig != null) {
            payment.getId();
            payment.getOrder_no();
            payment.getPay_amt();
        }
    }
}
