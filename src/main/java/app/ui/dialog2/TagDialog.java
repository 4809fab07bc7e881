/*
 * Asks for a tag name in a centred dialog that takes 80% of the width. Confirm with a blank name
 * shows a toast and keeps the dialog open. Confirm with a name sends it on with a null place and
 * closes the dialog. Cancel only closes it. Because show clears the field, the same instance can
 * be shown again.
 */
package app.ui.dialog2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.callback.coin.StringPayloadCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

/**
 * Asks for the name of a new friend tag and hands it to the listener, with no place.
 */
public final class TagDialog extends BaseDialog implements View.OnClickListener {
    public final StringPayloadCallback listener;

    public TagDialog(Context context, StringPayloadCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        // Shares this layout with GroupNameDialog; initViews gives it the tag title.
        return R.layout.dialog_name_input;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWidthRatio() {
        return 0.8;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.name_title)).setText("标签名称");
        AppUtils.setSafeClickListener(findViewById(R.id.cancel_button), this);
        AppUtils.setSafeClickListener(findViewById(R.id.sure_button), this);
    }

    @Override
    public void show() {
        // The field is cleared after the base show, so each showing, including repeated ones on a
        // kept instance, opens with an empty name.
        super.show();
        // The dialog is kept by its screen, so each showing starts with an empty name.
        ((EditText) findViewById(R.id.name_edit)).setText(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sure_button) {
            // Trimmed, so a name of only spaces is rejected like an empty one.
            String name = ((EditText) findViewById(R.id.name_edit)).getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                // The return keeps the dialog open so the name can be typed.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(getContext(), "请输入标签名称", 0));
                return;
            }
            // Tags carry no location, so the payload's place is null.
            listener.onStringPayload(name, null);
        }
        // Runs for cancel and after a valid confirm, never after the empty-name return.
        dismiss();
    }
}
