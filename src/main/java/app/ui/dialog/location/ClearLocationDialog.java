/*
 * Confirm dialog that sends a delete request to a fixed endpoint through the shared ApiClient when
 * its sure button is tapped. The response goes to a NearbyLocationCallback built on this dialog's
 * context. Both buttons dismiss the dialog first.
 */
package app.ui.dialog.location;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.util2.AppUtils;
import app.ui.dialog.BaseDialog;
import app.pay.result.NearbyLocationCallback;
import app.net.ApiClient;

public final class ClearLocationDialog extends BaseDialog implements View.OnClickListener {
    public ClearLocationDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131493022;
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
        TextView sureView = (TextView) findViewById(R.id.sure_button);
        AppUtils.setSafeClickListener(sureView, this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the request closes the dialog at once, and any outcome of the request
        // is handled only by the callback.
        dismiss();
        if (view != null && view.getId() == R.id.sure_button) {
            Context context = getContext();
            ApiClient.instance.delete("https://api.example/potato/userOperation/clearNearbyLonlat", null, new NearbyLocationCallback(context));
        }
    }
}
