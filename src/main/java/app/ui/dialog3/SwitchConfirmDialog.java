/*
 * Asks the user to confirm a switch change. setUp shows the dialog with the given text and stores
 * the switch and the state it was moved to. The overridden onClick closes the dialog first. It
 * then reports the new state to SwitchCallback on sure, or flips the switch back on cancel.
 */
package app.ui.dialog3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.suke.widget.SwitchButton;

import app.ui.callback.SwitchCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchConfirmDialog extends BaseConfirmDialog {
    public boolean checked;
    public final SwitchCallback listener;
    public SwitchButton switchButton;

    public SwitchConfirmDialog(Context context, SwitchCallback switchCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(switchCallback, "listener");
        this.listener = switchCallback;
    }

    @Override
    public void onConfirm() {
        SwitchButton switchButton2 = this.switchButton;
        if (switchButton2 != null) {
            this.listener.onSwitchChanged(switchButton2, this.checked);
        }
    }

    /**
     * Texts are set after show(), and the switch and state are stored last. Until a switch has
     * been stored, both buttons only close the dialog.
     */
    public final void setUp(String content, SwitchButton switchButton, boolean checked) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(switchButton, "switch");
        show();
        ((TextView) findViewById(R.id.title_tv)).setText("小土豆提醒你");
        ((TextView) findViewById(R.id.content_tv)).setText(content);
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
        ((TextView) findViewById(R.id.cancel_button)).setText("取消");
        this.switchButton = switchButton;
        this.checked = checked;
    }

    /**
     * Replaces the base handler, so neither onConfirm nor onCancelClick is called from here;
     * onConfirm holds the same logic as the sure branch.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null && valueOf.intValue() == R.id.sure_button) {
            SwitchButton switchButton2 = this.switchButton;
            if (switchButton2 != null) {
                this.listener.onSwitchChanged(switchButton2, this.checked);
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.cancel_button) {
            SwitchButton switchButton3 = this.switchButton;
            if (switchButton3 != null) {
                // Restores the state from before the change. For example, a switch just turned on
                // is stored with checked true, and cancel sets it back to false.
                switchButton3.setChecked(!this.checked);
            }
        }
    }
}
