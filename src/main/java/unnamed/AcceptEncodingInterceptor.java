/*
 * Fits OkHttp's interceptor chain with two behaviours chosen by mode. Mode 0 adds Accept-Encoding:
 * identity to each outgoing request. Mode 1 lets the request proceed, then replaces the response
 * body with a ProgressResponseBody keyed by the request URL. REQUEST_INTERCEPTOR and
 * RESPONSE_INTERCEPTOR are shared instances carrying modes 0 and 1.
 */
package unnamed;

import java.io.IOException;

import app.download.progress.ProgressRegistry;
import app.download.progress.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

/**
 * Avoid transparent gzip
 */
public final class AcceptEncodingInterceptor implements Interceptor {
    public static final AcceptEncodingInterceptor REQUEST_INTERCEPTOR = new AcceptEncodingInterceptor(0);
    public static final AcceptEncodingInterceptor RESPONSE_INTERCEPTOR = new AcceptEncodingInterceptor(1);
    /**
     * Selects the branch in intercept: 0 rewrites the request, 1 wraps the response, and any other
     * value ends in the default branch's exception.
     */
    public final int mode;


    public AcceptEncodingInterceptor(int i) {
        this.mode = i;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.mode) {
            case 0:
                Request request = chain.request();
                Intrinsics.checkNotNullParameter(request, "request");
                // OkHttp adds gzip and decompresses on its own only when no Accept-Encoding header
                // is present, so setting identity here turns that off for every request through
                // this interceptor.
                return chain.proceed(request.newBuilder().addHeader("Accept-Encoding", "identity").build());
            case 1:
                // Rebuilds the response with a body that reports download progress
                Request originalRequest = chain.request();
                Response response = chain.proceed(originalRequest);
                Intrinsics.checkNotNullParameter(response, "response");
                // The request URL is the key handed to ProgressResponseBody, together with the
                // callback current at this moment.
                String requestUrl = originalRequest.url().toString();
                Intrinsics.checkNotNullExpressionValue(requestUrl, "request.url().toString()");
                ProgressRegistry registry = ProgressRegistry.instance;
                // The callback is read when the response arrives, so whatever ProgressRegistry
                // holds at this moment is bound to this response; a callback set later only
                // reaches later responses.
                ProgressResponseBody.ProgressCallback listener = ProgressRegistry.progressCallback;
                ResponseBody responseBody = response.body();
                // A response without a body ends in a NullPointerException rather than being
                // passed on unwrapped.
                if (responseBody == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(responseBody, "response.body()!!");
                ProgressResponseBody progressBody = new ProgressResponseBody(requestUrl, listener, responseBody);
                // Only the body is swapped; newBuilder keeps the status, headers and request of
                // the original response.
                return response.newBuilder().body(progressBody).build();
            default:
                throw null;
        }
    }
}
