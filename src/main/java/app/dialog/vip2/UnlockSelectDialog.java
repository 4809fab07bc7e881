package app.dialog.vip2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;

import app.dialog.BindingDialog;
import app.ui.binding.TextQuadBinding;
import app.ui.callback.user.PayOrderCallback;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks whether to unlock a paid item, with the server's hint. showUnlock shows the hint and stores it
 * with the target, mode, payload, coin choice and confirm value; the confirm button hands them all to
 * onPayOrder.
 */
public final class UnlockSelectDialog extends BindingDialog implements View.OnClickListener {
    public final PayOrderCallback listener;
    public Long targetId;
    public PayEnumMode payMode;
    public Object extra;
    /** The server's hint shown, handed on with the order. */
    public String hint;
    public boolean useCoin;
    /** Sent as "confirm": 0 asks the server first, 1 confirms the unlock. */
    public int confirm;

    public UnlockSelectDialog(Context context, PayOrderCallback listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public ViewBinding createBinding() {
        TextQuadBinding inflate = TextQuadBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public int getGravity() {
        return 17;
    }

    @Override
    public double getWidthRatio() {
        return 0.8;
    }

    @Override
    public void initViews() {
        TextQuadBinding views = (TextQuadBinding) binding;
        if (views != null) {
            AppUtils.setSafeClickListener(views.textFirst, this);
            AppUtils.setSafeClickListener(views.textThird, this);
        }
    }

    public final void showUnlock(Long targetId, PayEnumMode mode, String hint, Object extra, boolean useCoin, int confirm) {
        // show() builds the views, so the texts are set after it.
        show();
        this.targetId = targetId;
        this.payMode = mode;
        this.extra = extra;
        this.hint = hint;
        this.useCoin = useCoin;
        this.confirm = confirm;
        TextQuadBinding views = (TextQuadBinding) binding;
        if (views != null) {
            TextView content = views.textSecond;
            content.setText(hint);
        }
    }

    @Override
    public void onClick(View view) {
        // Any click closes the dialog; only the confirm button goes on to the unlock.
        dismiss();
        if (view != null && view.getId() == R.id.sure_button) {
            listener.onPayOrder(targetId, payMode, extra, confirm, useCoin, hint);
        }
    }
}
