package app.pay.result;

import app.net.callback.BaseHttpCallback;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drops the response data and every toast text, so the request gives no visible feedback.
 */
@Metadata
public final class EmptyResultCallback extends BaseHttpCallback {
    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
    }

    @Override
    public void onSuccess(Object data, int code) {
    }

    public EmptyResultCallback() {
        super(null, 0, null, 7);
    }
}
