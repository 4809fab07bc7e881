/*
 * Base for the prompt dialogs. Each show blocks cancelling, and this object, posted to a
 * main-thread Handler, turns back press and outside taps back on when it runs.
 */
package ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ui.dialog.BaseDialog;

import kotlin.jvm.internal.Intrinsics;

public abstract class AutoDismissDialog extends BaseDialog implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AutoDismissDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Not cancelable for the first 1.5 seconds after showing.
    @Override
    public void show() {
        super.show();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Clearing earlier posts means a repeated show restarts the 1500 ms window instead of
        // unblocking early.
        this.handler.removeCallbacksAndMessages((Object) null);
        this.handler.postDelayed(this, 1500);
    }

    @Override
    public void run() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
