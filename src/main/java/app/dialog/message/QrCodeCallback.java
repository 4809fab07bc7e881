package app.dialog.message;

import android.content.Intent;

import com.braravel.potato.ui.activity.user.QRCodeActivity;

public final class QrCodeCallback implements l.o0.a.a {
    public final MoreMenuBubbleDialog owner;

    public QrCodeCallback(MoreMenuBubbleDialog owner) {
        this.owner = owner;
    }

    // Opens the QR code scanner once the permissions are granted
    @Override
    public final void a(Object obj) {
        MoreMenuBubbleDialog owner = this.owner;
        owner.activity.startActivityForResult(new Intent(owner.activity, QRCodeActivity.class), 10001);
    }
}
