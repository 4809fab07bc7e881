/*
 * Full-width bottom sheet that prefills an editable greeting with the logged-in user's name. A tap
 * on send dismisses it and passes userId, message and the edited text to
 * RecordCallback.onRecordSaved. The caller sets userId and message before the tap, and they are
 * forwarded unchanged.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;

import app.util2.AppUtils;
import app.ui.dialog.BaseDialog;
import app.user.login.UserUtils;
import app.ui.callback.user.RecordCallback;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class SendMessageDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Forwarded as the second argument of onRecordSaved. It stays null unless the caller assigns
     * it.
     */
    public String message;
    public final RecordCallback listener;
    /**
     * Target id forwarded first to onRecordSaved. It is 0 if the caller never sets it.
     */
    public long userId;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public double getWidthRatio() {
        return 1.f;
    }

    @Override
    public int getLayoutId() {
        return 2131493010;
    }

    @Override
    public void initViews() {
        TextView sendButton = findViewById(R.id.send_button);
        Intrinsics.checkNotNullExpressionValue(sendButton, "send_button");
        AppUtils.setSafeClickListener(sendButton, this);

        EditText contentView = findViewById(R.id.content_tv);
        // user is null when nobody is logged in, and null is then passed to append in place of a
        // name.
        UserBean user = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
        contentView.setText(AppHelpers.newBuilderWithString("你好，我是").append(user != null ? user.getName() : null).toString());
    }

    public SendMessageDialog(Context context, RecordCallback listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The EditText is read after dismiss; dismissing does not clear the view, so this is what
        // the user typed.
        dismiss();
        long targetId = userId;
        String msg = message;
        String text = ((EditText) findViewById(R.id.content_tv)).getText().toString();
        // send_button is the only view wired to this listener, so every call here is a send.
        listener.onRecordSaved(targetId, msg, text);
    }
}
