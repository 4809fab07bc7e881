/*
 * HTTP callback that ignores both the success data and the toast messages, for requests whose
 * outcome needs no handling.
 */
package app.pay.result;

import app.net.callback.BaseHttpCallback;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyResultCallback extends BaseHttpCallback {
    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
    }

    @Override
    public void onSuccessData(Object data, int code) {
    }

    public EmptyResultCallback() {
        super(null, 0, null, 7);
    }
}
