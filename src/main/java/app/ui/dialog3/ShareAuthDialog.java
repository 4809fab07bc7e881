/*
 * Confirms turning on album sharing for the given SwitchButton. Any dismissal other than through
 * confirm turns the switch back off.
 */
package app.ui.dialog3;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.braravel.potato.R;
import com.suke.widget.SwitchButton;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAuthDialog extends BaseConfirmDialog implements DialogInterface.OnDismissListener {
    /**
     * Cleared only by onConfirm and never set back to true, so after one confirm, later dismissals
     * of this instance leave the switch as it is.
     */
    public boolean revertOnDismiss = true;
    public final SwitchButton switchButton;

    public ShareAuthDialog(Context context, SwitchButton switchButton) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(switchButton, "switchButton");
        this.switchButton = switchButton;
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("提示");
        ((TextView) findViewById(R.id.content_tv)).setText("开启分享权限后\n，其他用户将可以分享您的相册给他们的朋友。");
        ((TextView) findViewById(R.id.cancel_button)).setText("再想想");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
        setOnDismissListener(this);
    }

    @Override
    public void onConfirm() {
        this.revertOnDismiss = false;
        // The base onClick dismisses again afterwards; the flag is already false by then, so the
        // switch stays on.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs for the cancel button, the back key or an outside touch, as well as for confirm.
        if (this.revertOnDismiss) {
            this.switchButton.setChecked(false);
        }
    }
}
