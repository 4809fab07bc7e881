/*
 * Turns an OkHttp reply into a message for the config's ResultHandler. Transport, empty-body and
 * parse problems are posted as what 1 with a text. A parsed reply with a non-200 code is posted as
 * 2, and a parsed 200 reply as 0.
 */
package unnamed;

import app.pay.sdk.core.net.bean.BaseResponse;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseCallback implements Callback {

	public final RequestConfig config;

	public ResponseCallback(RequestConfig config) {
		this.config = config;
	}

	/**
	 * onFailure reports the IOException message to the handler as what 1.
	 */
	@Override
	public void onFailure(Call call, IOException e) {
		config.handler.postMessage(1, e.getMessage());
	}

	@Override
	public void onResponse(Call call, Response response) {
		if (response.body() == null) {
			config.handler.postMessage(1, "返回信息为空");
			return;
		}
		ResultHandler handler = config.handler;
		// Finds the class to parse into from the handler subclass's type argument, for example
		// PaymentResult for PaymentResultHandler. This needs the handler's class to extend
		// ResultHandler with an explicit type argument.
		ParameterizedType t = (ParameterizedType) handler.getClass().getGenericSuperclass();
		if (t == null) {
			handler.postMessage(2, "数据解析错误");
			return;
		}
		Class type = (Class) t.getActualTypeArguments()[0];
		BaseResponse result = null;
		try {
			ResponseBody body = response.body();
			if (body != null) {
				// body.string() reads the whole body into memory and closes it.
				result = (BaseResponse) JSON.parseObject(body.string(), type);
			} else {
				handler.postMessage(1, "返回数据为空");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.postMessage(1, "数据解析错误");
			return;
		}
		if (result == null) {
			handler.postMessage(1, "返回内容为空");
			return;
		}
		// With a non-200 code, the parsed body is still delivered, under what 2.
		if (response.code() != HttpURLConnection.HTTP_OK) {
			handler.postMessage(2, result);
			return;
		}
		handler.postMessage(0, result);
	}

}
