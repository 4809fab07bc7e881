/*
 * Two-button prompt built on TextQuadBinding. Both bound text views close it, and the confirming
 * path hands the caller's stored coinVipBean to VipCoinCallback.onVipLoaded.
 */
package app.dialog.vip2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;

import app.dialog.BindingDialog;
import app.ui.binding.TextQuadBinding;
import app.ui.callback.vipcoin.VipCoinCallback;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Centered prompt shown when the coin balance is too low. Only a click on the view with id sure_button
 * hands the stored coinVipBean to the callback.
 */
public final class NotEnoughCoinDialog extends BindingDialog implements View.OnClickListener {
    /**
     * Set by the caller before the click and passed on as is, so an unset field reaches
     * onVipLoaded as null.
     */
    public CoinVipBean coinVipBean;
    public final VipCoinCallback listener;

    @Override
    public void initViews() {
        TextView tvGo;
        TextView tvReason;
        Object reasonBinding = this.binding;
        // textFirst and textThird are the only click targets. Which one carries sure_button is
        // decided by the layout, not here.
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
        // Dismissal happens for every click, before the id check, so the other button closes the
        // dialog without a callback.
        dismiss();
        if (view != null && view.getId() == R.id.sure_button) {
            this.listener.onVipLoaded(this.coinVipBean);
        }
    }

    public NotEnoughCoinDialog(Context context, VipCoinCallback vipCoinCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // The callback is required and fixed for the dialog's lifetime.
        Intrinsics.checkNotNullParameter(vipCoinCallback, "notEnoughCoinListener");
        this.listener = vipCoinCallback;
    }
}
