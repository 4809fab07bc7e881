/*
 * Asks the user to confirm a reset of burned album photos and, on confirmation, sends one PUT
 * request. The request carries no parameters. Its response goes to a RefreshCallback that wraps
 * the listener. Cancel only closes the dialog.
 */
package app.album;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.net.ApiClient;
import app.photo.upload.RefreshCallback;
import app.ui.callback.album.AlbumRefreshCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BurnResetDialog extends BaseDialog implements View.OnClickListener {
    public final AlbumRefreshCallback listener;

    public BurnResetDialog(Context context, AlbumRefreshCallback listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_burn_reset_dialog_layout;
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWidthRatio() {
        return 0.85D;
    }

    @Override
    public void initViews() {
        TextView cancel_button = (TextView) findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancel_button, "cancel_button");
        AppUtils.setSafeClickListener(cancel_button, this);
        TextView sure_button = (TextView) findViewById(R.id.sure_button);
        Intrinsics.checkNotNullExpressionValue(sure_button, "sure_button");
        AppUtils.setSafeClickListener(sure_button, this);
    }


    @Override
    public void onClick(View v) {
        dismiss();
        // Any tap closes the dialog; taps other than confirm, and a null view, stop here with no
        // request.
        if (v == null || v.getId() != R.id.sure_button) {
            return;
        }
        AlbumRefreshCallback albumBurnResetCallback = this.listener;
        Intrinsics.checkNotNullParameter(albumBurnResetCallback, "listener");
        // The null parameter map means the request carries no form fields.
        ApiClient.instance.put("https://api.example/potato/userOperation/burnResetPhoto", null, new RefreshCallback(albumBurnResetCallback));
    }
}
