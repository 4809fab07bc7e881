/*
 * Collects three values when the user confirms: the contact account, the way chosen in the radio
 * group, and the visibility flag from the check box. The dialog stays open while the account is
 * blank and closes once the values are handed on.
 */
package app.ui.dialog2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.braravel.potato.R;

import app.ui.callback.coin.ActionCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

/**
 * Picks the user's own contact: the way (1 WeChat, 2 QQ, 3 phone), the account and whether others
 * may see it (1) or not (0). The three go to the listener's onAction.
 */
public final class ContactDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Gets onAction(way, contact, show) at most once for each confirm, and never on cancel.
     */
    public final ActionCallback listener;

    public ContactDialog(Context context, ActionCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_contact_pick;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public double getWidthRatio() {
        return 1.0;
    }

    @Override
    public void initViews() {
        // Both buttons route to onClick, which tells them apart by view id.
        AppUtils.setSafeClickListener(findViewById(R.id.cancel_button), this);
        AppUtils.setSafeClickListener(findViewById(R.id.sure_button), this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sure_button) {
            // Trimmed, so an account of only spaces counts as empty.
            String contact = ((EditText) findViewById(R.id.contact_edit)).getText().toString().trim();
            if (TextUtils.isEmpty(contact)) {
                // Posted to the main looper; the return leaves the dialog open so the user can
                // fill the field.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(getContext(), "请输入联系方式", 0));
                return;
            }
            int checked = ((RadioGroup) findViewById(R.id.contact_way_group)).getCheckedRadioButtonId();
            // QQ gives 2 and phone gives 3; any other id, including the WeChat button or -1 when
            // nothing is checked, falls back to 1.
            int way = checked == R.id.contact_way_qq ? 2 : checked == R.id.contact_way_phone ? 3 : 1;
            // Ticked gives 1, so others may see it; unticked gives 0.
            int show = ((CheckBox) findViewById(R.id.contact_show_check)).isChecked() ? 1 : 0;
            listener.onAction(way, contact, show);
        }
        // Reached by cancel and by a valid confirm, but not by the empty-account return above.
        dismiss();
    }
}
