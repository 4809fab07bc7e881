/*
 * Builds a loading dialog entirely in its constructor and exposes its text view so callers can
 * change the message.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

public final class LoadingDialog extends Dialog {
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        Window window = getWindow();
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(1);
        setContentView(2131492992);
        if (window != null) {
            window.setFlags(131072, 131072);
        }
        this.messageView = (TextView) findViewById(2131297583);
        if (window != null) {
            window.setBackgroundDrawableResource(2131100111);
        }
        if (window != null) {
            window.setGravity(17);
        }
        // With both cancel paths off, only an explicit dismiss closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
