package l.z.a.d;

import com.lzy.okgo.callback.Callback;

/**
 * The callback type ApiClient takes: an OkGo callback, implemented by BaseHttpCallback.
 */
public interface HttpCallback<T> extends Callback<T> {
}
