/*
 * Holds one query's URL, parameters, OkHttp client and result handler, copied from a Builder that
 * PaymentPoller fills field by field.
 */
package unnamed;

import app.pay.sdk.core.net.param.QueryParams;

import okhttp3.OkHttpClient;

public class RequestConfig {
	public String url;
    public QueryParams params;
	public OkHttpClient client;
	public ResultHandler handler;

	public RequestConfig(Builder config, ResponseCallback responseCallback) {
		this.url = config.url;
		this.handler = config.handler;
		this.client = config.client;
		// params always starts as null; the caller supplies them before building the URL.
		this.params = null;

	}

	public static class Builder {
		public String url;
		public ResultHandler handler;
		public int timeout;
		public OkHttpClient client;
	}
}
