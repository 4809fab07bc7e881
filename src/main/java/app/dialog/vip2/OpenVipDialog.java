/*
 * Two-button prompt reusing the TextQuadBinding layout, whose first and third text views are the
 * click targets. Every click closes it. The confirming id calls
 * VipCoinEmptyCallback.onVipCoinEmpty with no arguments and leaves the follow-up to the caller.
 */
package app.dialog.vip2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

import app.dialog.BindingDialog;
import app.ui.binding.TextQuadBinding;
import app.ui.callback.vipcoin.VipCoinEmptyCallback;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OpenVipDialog extends BindingDialog implements View.OnClickListener {
    /**
     * Required callback, checked non-null in the constructor and never replaced.
     */
    public final VipCoinEmptyCallback listener;

    @Override
    public void initViews() {
        TextView tvGo;
        TextView tvReason;
        Object reasonBinding = this.binding;
        // Each target is wired only when both the binding and the view exist. A missing view just
        // gets no listener.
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

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Any click closes the dialog. Only sure_button also calls onVipCoinEmpty.
        dismiss();
        if (view != null && view.getId() == R.id.sure_button) {
            this.listener.onVipCoinEmpty();
        }
    }

    public OpenVipDialog(Context context, VipCoinEmptyCallback vipCoinEmptyCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null callback fails here, at construction, rather than at click time.
        Intrinsics.checkNotNullParameter(vipCoinEmptyCallback, "openVipListenr");
        this.listener = vipCoinEmptyCallback;
    }
}
