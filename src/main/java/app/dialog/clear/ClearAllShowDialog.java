/*
 * A centered confirmation dialog, 85% of the screen wide, whose sure button sends a DELETE request
 * to the clearAllShow endpoint. The response goes to a RefreshCallback built around the caller's
 * NoticeLoadCallback. Both buttons go through onClick, which dismisses first, so cancel only
 * closes the dialog.
 */
package app.dialog.clear;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.net.ApiClient;
import app.ui.callback.notice.NoticeLoadCallback;
import app.pay.result.RefreshCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

public final class ClearAllShowDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Passed unchanged into each RefreshCallback that onClick creates; this class never calls it
     * directly.
     */
    public final NoticeLoadCallback listener;

    @Override
    public void onClick(View view) {
        dismiss();
        // A null view or any id other than sure_button, such as cancel_button, ends here with the
        // dialog already closed and no request sent.
        if (view != null && view.getId() == R.id.sure_button) {
            ApiClient.instance.delete("https://backend.example/app/userInfoApply/clearAllShow", null, new RefreshCallback(this.listener));
        }
    }

    public ClearAllShowDialog(Context context, NoticeLoadCallback listener) {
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
        return 2131492980;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) findViewById(R.id.sure_button);
        AppUtils.setSafeClickListener(textView2, this);
    }

    @Override
    public double getWidthRatio() {
        return 0.85d;
    }
}
