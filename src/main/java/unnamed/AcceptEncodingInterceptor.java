package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyMap;

import app.download.progress.ProgressRegistry;
import app.download.progress.ProgressResponseBody;

import okhttp3.Handshake;
import okhttp3.Protocol;

import t.r.b.Intrinsics;

import v.a0;
import v.d0;
import v.e0;
import v.g0;
import v.t_2;
import v.u_2;
import v.v_2;

/**
 * Avoid transparent gzip
 */
public final class AcceptEncodingInterceptor implements v_2 {
    /**
     * Mode 0 rewrites the outgoing request and mode 1 wraps the returned body. Any other mode
     * throws NullPointerException in intercept.
     */
    public static final AcceptEncodingInterceptor REQUEST_INTERCEPTOR = new AcceptEncodingInterceptor(0);
    public static final AcceptEncodingInterceptor RESPONSE_INTERCEPTOR = new AcceptEncodingInterceptor(1);
    public final int mode;


    public AcceptEncodingInterceptor(int i) {
        this.mode = i;
    }

    @Override
    public final e0 intercept(v_2.a chain) {
        switch (this.mode) {
            case 0:
                // The chain must be a v.i0.f.g; any other implementation fails with
                // ClassCastException.
                v.i0.f.g realChain = (v.i0.f.g) chain;
                a0 request = realChain.f;
                Intrinsics.f(request, "request");

                Map<Class<?>, Object> tags = new LinkedHashMap<>();
                u_2 url = request.b;
                String method = request.c_3;
                d0 body = request.e;
                Map tagsCopy;
                // The tags are copied so the rebuilt a0 never shares request's map.
                if (request.f_3.isEmpty()) {
                    tagsCopy = new LinkedHashMap();
                } else {
                    Intrinsics.e(request.f_3, "<this>");
                    tagsCopy = new LinkedHashMap(request.f_3);
                }

                t_2.a headersBuilder = request.d_3.c();

                Intrinsics.f("Accept-Encoding", "name");
                Intrinsics.f("identity", "value");

                // Only Accept-Encoding differs from request; url, method, body and tags are
                // carried over.
                headersBuilder.a("Accept-Encoding", "identity");

                if (url == null) {
                    throw new IllegalStateException("url == null".toString());
                }
                t_2 headers = headersBuilder.c();

                byte[] emptyBytes = v.i0.c.a_4;
                Intrinsics.f(tagsCopy, "$this$toImmutableMap");
                Map immutableTags;
                // An empty map becomes the shared EmptyMap. Otherwise a second copy is wrapped
                // read-only, so later changes to tagsCopy cannot reach it.
                if (tagsCopy.isEmpty()) {
                    immutableTags = EmptyMap.INSTANCE;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tagsCopy));
                    Intrinsics.b(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
                }

                a0 newRequest = new a0(url, method, headers, body, immutableTags);
                return realChain.c(newRequest);
            case 1:
                // Rebuilds the response with a body that reports download progress
                v.i0.f.g responseChain = (v.i0.f.g) chain;
                a0 originalRequest = responseChain.f;
                // The call proceeds first, and only the response returned by the rest of the chain
                // is rebuilt.
                e0 response = responseChain.c(originalRequest);
                Intrinsics.f(response, "response");
                a0 responseRequest = response.a_4;
                Protocol protocol = response.b;
                int code = response.d;
                String message = response.c;
                Handshake handshake = response.e;
                t_2.a responseHeaders = response.f.c();
                e0 networkResponse = response.h;
                e0 cacheResponse = response.i;
                e0 priorResponse = response.j;
                long sentRequestAtMillis = response.k;
                long receivedResponseAtMillis = response.l_3;
                v.i0.e.c exchange = response.m;
                // originalRequest.b.j is the key handed to ProgressResponseBody, together with the
                // listener current at this moment.
                String requestUrl = originalRequest.b.j;
                Intrinsics.b(requestUrl, "request.url().toString()");
                ProgressRegistry registry = ProgressRegistry.INSTANCE;
                ProgressResponseBody.Listener listener = ProgressRegistry.listener;
                g0 responseBody = response.g;
                // A response without a body is not passed through, and this path always ends in an
                // exception.
                if (responseBody == null) {
                    Intrinsics.m();
                    throw null;
                }
                Intrinsics.b(responseBody, "response.body()!!");
                ProgressResponseBody progressBody = new ProgressResponseBody(requestUrl, listener, responseBody);
                if (!(code >= 0)) {
                    throw new IllegalStateException(("code < 0: " + code).toString());
                }
                if (responseRequest == null) {
                    throw new IllegalStateException("request == null".toString());
                }
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null".toString());
                }
                if (message == null) {
                    throw new IllegalStateException("message == null".toString());
                }
                t_2 newHeaders = responseHeaders.c();
                // Everything except the body is copied from response unchanged.
                return new e0(responseRequest, protocol, message, code, handshake, newHeaders, progressBody,
                        networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis,
                        exchange);
            default:
                throw null;
        }
    }
}
