/*
 * HTTP callback that, on success, posts a short success tip to the main looper when a context was
 * given. The data is ignored, and errors go to the inherited showToast.
 */
package app.pay.result;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;

public final class ToastSuccessCallback extends BaseHttpCallback {
    public final Context context;

    @Override
    public void onSuccessData(Object data, int code) {
        String str = "成功";
        Context context = this.context;
        if (context != null && !TextUtils.isEmpty(str)) {
            AppHelpers.postContextTask(context, str, 0, new Handler(Looper.getMainLooper()));
        }
    }

    public ToastSuccessCallback(Context context) {
        super(null, 0, null, 7);
        this.context = context;
    }
}
