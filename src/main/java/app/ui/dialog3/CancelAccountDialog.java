/*
 * Confirms deletion of the current account. The dialog shows a left-aligned notice, and confirming
 * posts a cancel request whose LogoutCallback receives both the LoadingView and the dialog's
 * context.
 */
package app.ui.dialog3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.base.web.callback.LoadingView;
import app.net.ApiClient;
import app.pay.result.LogoutCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CancelAccountDialog extends BaseConfirmDialog implements View.OnClickListener {
    public final LoadingView listener;

    public CancelAccountDialog(Context context, LoadingView loadingView) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loadingView, "listener");
        this.listener = loadingView;
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("注销账户");
        ((TextView) findViewById(R.id.content_tv)).setGravity(3);
        ((TextView) findViewById(R.id.content_tv)).setText("1.注销后，该账号的所有信息，包括豆圈、好友、聊天记录、个人资料等均将清除且无法恢复，请谨慎操作\n\n\n2.注销成功后您可以使用该手机号重新注册。");
        ((TextView) findViewById(R.id.sure_button)).setText("确定");
    }

    @Override
    public void onConfirm() {
        // The context is read at confirm time, and the checks fail fast if it or the listener is
        // null before the request goes out.
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        LoadingView listener = this.listener;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // mask 16: the last argument falls back to its default value
        ApiClient.postDefaults$default(ApiClient.instance, "https://image.example/potato/user/cancel", null, null,
                new LogoutCallback(listener, context), false, 16);
    }
}
