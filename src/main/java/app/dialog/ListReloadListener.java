/*
 * Action callback that ignores the string list it receives and calls pay on the CoinPayDialog
 * given at construction.
 */
package app.dialog;

import java.util.List;

import com.yanzhenjie.permission.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ListReloadListener implements Action<List<String>> {
    public final CoinPayDialog dialog;

    public ListReloadListener(CoinPayDialog coinPayDialog) {
        this.dialog = coinPayDialog;
    }

    @Override
    public final void onAction(List<String> obj) {
        CoinPayDialog coinPayDialog = this.dialog;
        List list = (List) obj;
        // Throws if the constructor got a null dialog, so pay never runs on null.
        Intrinsics.checkNotNullParameter(coinPayDialog, "this$0");
        coinPayDialog.pay();
    }
}
