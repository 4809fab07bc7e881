package l.z.a.a;

/**
 * Hook that ApiClient calls with each url before it builds the request. Its body is not in the sources and no
 * caller reads anything back, so it only takes the call.
 */
public final class RequestConfig {
    public static final RequestConfig instance = new RequestConfig();

    private RequestConfig() {
    }

    public void onRequest(String url) {
    }
}
