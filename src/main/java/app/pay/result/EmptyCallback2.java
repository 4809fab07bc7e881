/*
 * Request callback that ignores both the success data and any error message.
 */
package app.pay.result;

import app.net.callback.BaseHttpCallback;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyCallback2 extends BaseHttpCallback {
    public EmptyCallback2() {
        super(null, 0, null, 7);
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(Object obj, int i) {
    }

    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
        // Only the non-null check runs, so no message is ever shown.
        Intrinsics.checkNotNullParameter(str, "str");
    }
}
