/*
 * Runs when the scan permissions requested by MoreMenuBubbleDialog are granted, and opens
 * QRCodeActivity from that dialog's activity.
 */
package app.dialog.message;

import com.yanzhenjie.permission.Action;

import java.util.List;
import android.content.Intent;

import com.braravel.potato.ui.activity.user.QRCodeActivity;

public final class QrCodeCallback implements Action<List<String>> {
    public final MoreMenuBubbleDialog owner;

    public QrCodeCallback(MoreMenuBubbleDialog owner) {
        this.owner = owner;
    }

    // Opens the QR code scanner once the permissions are granted
    @Override
    public final void onAction(List<String> obj) {
        MoreMenuBubbleDialog owner = this.owner;
        // The result comes back to the owner's activity under request code 10001. The granted list
        // is not used.
        owner.activity.startActivityForResult(new Intent(owner.activity, QRCodeActivity.class), 10001);
    }
}
