/*
 * Confirmation step for a paid action keyed by PayEnumMode. Callers open it through
 * showPayConfirm, which stores the mode, target id, content and extra in fields and sets the hint
 * and confirm label. onClick later reads those same fields. Because the state lives in fields, a
 * reused instance reports the values from the most recent showPayConfirm.
 */
package app.dialog.vip2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;

import app.dialog.BindingDialog;
import app.ui.binding.TextQuadBinding;
import app.ui.callback.user.PayResultCallback;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the user to confirm a paid action. showPayConfirm stores the mode, target and payload, and
 * a click on its go button (sure_button) hands them back through onPayResult.
 */
public final class PayConfirmDialog extends BindingDialog implements View.OnClickListener {
    /**
     * Stored by showPayConfirm and returned unchanged through onPayResult. No view shows it.
     */
    public String content;
    public Object extra;
    public final PayResultCallback listener;
    public PayEnumMode payMode;
    /**
     * Starts at 0 from the constructor until showPayConfirm assigns an id.
     */
    public Long targetId;

    @Override
    public void initViews() {
        TextView tvGo;
        TextView tvReason;
        Object reasonBinding = this.binding;
        if (reasonBinding != null && (tvReason = ((TextQuadBinding) reasonBinding).textFirst) != null) {
            AppUtils.setSafeClickListener(tvReason, this);
        }
        Object goBinding = this.binding;
        if (goBinding != null && (tvGo = ((TextQuadBinding) goBinding).textThird) != null) {
            AppUtils.setSafeClickListener(tvGo, this);
        }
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

    public final void showPayConfirm(PayEnumMode mode, Long id, String content, String hint, Object extra) {
        TextView tvContent;
        // hint must be non-null. It is the only argument checked.
        Intrinsics.checkNotNullParameter(hint, "hint");
        // The dialog is shown before its fields and texts are written.
        show();
        this.payMode = mode;
        this.targetId = id;
        Object contentBinding = this.binding;
        TextView textView = null;
        if (!(contentBinding == null || (tvContent = ((TextQuadBinding) contentBinding).textSecond) == null)) {
            // The hint goes to the second text view, and a missing view leaves the hint unset
            // without failing.
            tvContent.setText(hint);
        }
        this.content = content;
        this.extra = extra;
        Object confirmBinding = this.binding;
        if (!(confirmBinding == null || (textView = ((TextQuadBinding) confirmBinding).textFourth) == null)) {
            // The confirm label depends on the mode. CHAT gives 确认聊天, and AUTHISSUE gives 去人解锁朋友圈.
            // Any other mode, including null, falls through to 确认加好友.
            textView.setText(mode == PayEnumMode.CHAT ? "确认聊天" : mode == PayEnumMode.AUTHISSUE ? "去人解锁朋友圈" : "确认加好友");
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any click closes the dialog. The callback fires only for the go button, with whatever the last
        // showPayConfirm stored.
        dismiss();
        if (view != null && view.getId() == R.id.sure_button) {
            // The second argument is always the constant 1.
            this.listener.onPayResult(this.payMode, 1, this.targetId, this.content, this.extra);
        }
    }

    public PayConfirmDialog(Context context, PayResultCallback payResultCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(payResultCallback, "listener");
        this.listener = payResultCallback;
        // Only the callback is required, and targetId starts at 0L.
        this.targetId = 0L;
    }
}
