/*
 * Single-button prompt asking the user to register or log in; confirming only closes it.
 */
package app.ui.dialog3;

import android.content.Context;
import android.widget.TextView;

import com.braravel.potato.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPromptDialog extends BaseConfirmDialog {
    public LoginPromptDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("提示");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
        ((TextView) findViewById(R.id.content_tv)).setText("请注册或者登录～");
        ((TextView) findViewById(R.id.cancel_button)).setVisibility(8);
    }

    @Override
    public void onConfirm() {
    }
}
