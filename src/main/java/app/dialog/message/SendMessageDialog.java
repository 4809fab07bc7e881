/*
 * A centered confirmation dialog, 80% of the screen wide, whose send button passes the stored
 * count to an IndexCallback. Cancel only closes it, because onClick dismisses before checking the
 * id.
 */
package app.dialog.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.chat.IndexCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

public final class SendMessageDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Public and not assigned in this class, so it stays 0 unless a holder sets it before send is
     * tapped.
     */
    public int count;
    public final IndexCallback listener;

    @Override
    public void onClick(View view) {
        dismiss();
        // A null view skips the callback after the dialog has already closed.
        if (view != null && view.getId() == R.id.send_button) {
            this.listener.onIndexChanged(this.count);
        }
    }

    public SendMessageDialog(Context context, IndexCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        // Gravity.CENTER
        return 17;
    }

    @Override
    public int getLayoutId() {
        return 2131492987;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) findViewById(R.id.send_button);
        AppUtils.setSafeClickListener(textView2, this);
    }

    @Override
    public double getWidthRatio() {
        return 0.8d;
    }
}
