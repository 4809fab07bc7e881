/*
 * Notice dialog whose only wired control is its cancel button, and tapping that button just
 * dismisses it, so it returns no result to whoever showed it.
 */
package app.share.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.util2.AppUtils;
import app.ui.dialog.BaseDialog;

public final class ShareConfirmDialog extends BaseDialog implements View.OnClickListener {
    public ShareConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131493032;
    }

    @Override
    public int getGravity() {
        return 17;
    }

    @Override
    public double getWidthRatio() {
        return 0.85d;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
    }

    /**
     * Only the cancel button has this listener, so no check of which view was tapped is needed.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }
}
