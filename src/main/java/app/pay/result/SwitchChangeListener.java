/*
 * Decides what happens when a switch is flipped: report the change straight to a callback, or open
 * a confirmation dialog first. checked is the state the switch started in, needConfirm asks for
 * confirmation when turning on, and onText and offText supply the dialog text for each direction.
 */
package app.pay.result;

import com.suke.widget.SwitchButton;

import app.ui.callback.SwitchCallback;
import app.ui.dialog3.SwitchConfirmDialog;

public final class SwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    public final boolean checked;
    public final boolean needConfirm;
    public final String offText;
    public final String onText;
    public final SwitchConfirmDialog switchCallback;
    public final SwitchCallback switchListener;

    public SwitchChangeListener(boolean z, SwitchConfirmDialog switchConfirmDialog, String str, String str2, boolean z2, SwitchCallback switchCallback2) {
        this.checked = z;
        this.switchCallback = switchConfirmDialog;
        this.onText = str;
        this.offText = str2;
        this.needConfirm = z2;
        this.switchListener = switchCallback2;
    }

    @Override // com.suke.widget.SwitchButton.OnCheckedChangeListener
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
        SwitchConfirmDialog switchConfirmDialog;
        String str;
        // Turning off a switch that started checked always goes to the dialog; with no dialog the
        // change is dropped and the callback never hears of it.
        if (!z && this.checked) {
            switchConfirmDialog = this.switchCallback;
            if (switchConfirmDialog == null) {
                return;
            }
            str = !z ? this.offText : this.onText;
        } else {
            // Any other flip is reported directly unless needConfirm is set and the switch is
            // turning on; for example needConfirm=true with z=true opens the dialog with onText.
            if (!this.needConfirm || !z) {
                this.switchListener.onSwitchChanged(switchButton, z);
                return;
            }
            switchConfirmDialog = this.switchCallback;
            if (switchConfirmDialog == null) {
                return;
            }
            str = !z ? this.offText : this.onText;
        }
        // The dialog, not the callback, receives the new state here, with offText when turning off
        // and onText when turning on.
        switchConfirmDialog.setUp(str, switchButton, z);
    }
}
