/*
 * Share sheet that gates sharing behind the public enabled flag, which starts false. Every tap
 * first closes the sheet. It then shows the ShareConfirmDialog tip built in initViews, or calls
 * shareToWeChat or shareToQQ according to the tapped view.
 */
package app.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.braravel.potato.R;

public final class ShareDialog extends ShareOptionsDialog {
    public boolean enabled;
    public ShareConfirmDialog tipDialog;

    public ShareDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        Context context = getContext();
        this.tipDialog = new ShareConfirmDialog(context);
    }

    /**
     * Replaces the parent's onClick without calling super, so only this dismiss-then-branch logic
     * runs.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        // While sharing is not enabled only the tip dialog is shown.
        if (!this.enabled) {
            ShareConfirmDialog shareConfirmDialog = this.tipDialog;
            // tipDialog is null until initViews has run, and then a tap only dismisses the sheet.
            if (shareConfirmDialog != null) {
                shareConfirmDialog.show();
                return;
            }
            return;
        }
        if (view.getId() == R.id.wechat_button) {
            shareToWeChat();
        } else {
            shareToQQ();
        }
    }
}
