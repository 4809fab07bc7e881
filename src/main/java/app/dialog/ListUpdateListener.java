package app.dialog;

import java.util.List;

import app.permission.callback.PermissionCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Permission callback that starts payment on the dialog once it is invoked.
 */
public final class ListUpdateListener implements PermissionCallback {
    public final CoinPayDialog dialog;

    public ListUpdateListener(CoinPayDialog coinPayDialog) {
        this.dialog = coinPayDialog;
    }

    @Override
    public final void onAction(Object obj) {
        CoinPayDialog coinPayDialog = this.dialog;
        // obj must be a List; anything else throws ClassCastException here, before pay() runs. The
        // list contents are never read.
        List list = (List) obj;
        Intrinsics.e(coinPayDialog, "this$0");
        coinPayDialog.pay();
    }
}
