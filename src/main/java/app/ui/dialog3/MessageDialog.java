/*
 * Generic confirmation that shows a message supplied by the caller. On confirm it hands the stored
 * position to the IndexCallback, so the caller knows which item the answer belongs to.
 */
package app.ui.dialog3;

import android.content.Context;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.callback.IndexCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog extends BaseConfirmDialog {
    public final IndexCallback listener;
    public int position = -1;

    public MessageDialog(Context context, IndexCallback indexCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(indexCallback, "listener");
        this.listener = indexCallback;
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("提示");
        ((TextView) findViewById(R.id.cancel_button)).setText("再想想");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
    }

    /**
     * Default-argument helper: show() runs first, then the position and text are set. For example,
     * mask 0 with position 4 keeps 4, while mask 2 replaces it with -1.
     */
    public static void showMessage$default(MessageDialog messageDialog, String message, int position, int mask) {
        // bit 2 of the mask: no position was given
        if ((mask & 2) != 0) {
            position = -1;
        }
        Intrinsics.checkNotNullParameter(message, "message");
        messageDialog.show();
        messageDialog.position = position;
        ((TextView) messageDialog.findViewById(R.id.content_tv)).setText(message);
    }

    @Override
    public void onConfirm() {
        // Cancel never reaches the listener, and a position of -1 means none was given.
        this.listener.onIndexAction(this.position);
    }
}
