/*
 * Shows a toast with the stored context, message and duration when run; Toast.makeText needs a
 * thread with a Looper, so run it on the main thread.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context $context;
    public final String $message;
    public final int $duration;

    public ToastRunnable(Context context, String str, int i) {
        this.$context = context;
        this.$message = str;
        this.$duration = i;
    }

    @Override
    public final void run() {
        Toast.makeText(this.$context, this.$message, this.$duration).show();
    }
}
