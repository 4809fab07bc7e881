/*
 * Prompt for unlocking paid content. showUnlock shows it, stores the target, mode, content, extra
 * and sourceType, and adapts the texts to the mode and the logged-in user's VIP flag. A later
 * click either opens VipAct or hands the stored values to PayOrderCallback.onPayOrder. Every click
 * first closes the dialog. The stored fields are only as current as the latest showUnlock call.
 */
package app.dialog.vip2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.ui.activity.user.VipAct;

import app.dialog.BindingDialog;
import app.ui.binding.UnlockContactBinding;
import app.ui.callback.user.PayOrderCallback;
import app.user.login.UserUtils;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockContactDialog extends BindingDialog implements View.OnClickListener {
    /**
     * Shown as the action text only when it is a String. It is always passed on to onPayOrder,
     * whatever its type.
     */
    public Object content;
    public Object extra;
    public final PayOrderCallback listener;
    public PayEnumMode payMode;
    /**
     * Forwarded unchanged to onPayOrder. It is 0 until showUnlock sets it.
     */
    public int sourceType;
    /**
     * Starts at 0 from the constructor until showUnlock assigns an id.
     */
    public Long targetId;

    @Override
    public void initViews() {
        TextView tvSubTitle;
        TextView tvTitle;
        ImageView iv;
        Object avatarBinding = this.binding;
        // Avatar, VIP text and action text all report to onClick. Only clicks with the ids checked
        // there do more than dismiss.
        if (!(avatarBinding == null || (iv = ((UnlockContactBinding) avatarBinding).avatar) == null)) {
            AppUtils.setSafeClickListener(iv, this);
        }
        Object vipBinding = this.binding;
        if (!(vipBinding == null || (tvTitle = ((UnlockContactBinding) vipBinding).vipText) == null)) {
            AppUtils.setSafeClickListener(tvTitle, this);
        }
        Object actionBinding = this.binding;
        if (!(actionBinding == null || (tvSubTitle = ((UnlockContactBinding) actionBinding).actionText) == null)) {
            AppUtils.setSafeClickListener(tvSubTitle, this);
        }
    }

    @Override
    public ViewBinding createBinding() {
        UnlockContactBinding inflate = UnlockContactBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public int getGravity() {
        return 80;
    }

    @Override
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Context context;
        // Closing comes first for every click, including ones whose id matches neither branch.
        dismiss();
        Integer viewId = null;
        if (view != null) {
            viewId = Integer.valueOf(view.getId());
        }
        // tv_title opens the VIP screen. tv_sub_title asks the callback to place the order, always
        // passing true as the flag. Any other id only dismisses.
        if (viewId != null && viewId.intValue() == R.id.tv_title) {
            context = getContext();
        } else if (viewId != null && viewId.intValue() == R.id.tv_sub_title) {
            this.listener.onPayOrder(this.targetId, this.payMode, this.extra, this.sourceType, true, this.content);
            return;
        } else {
            return;
        }
        // The intent is built from the dialog's own context, the same one used to start the
        // activity.
        context.startActivity(new Intent(getContext(), VipAct.class));
    }

    public final void showUnlock(Long id, PayEnumMode mode, Object content, Object extra, boolean showAction, int sourceType) {
        TextView tvContent;
        TextView tvSubTitle;
        TextView tvTitle;
        TextView tvVipStatus;
        show();
        // Every call overwrites all stored fields, so a reused dialog keeps nothing from the
        // previous target.
        this.targetId = id;
        this.payMode = mode;
        this.extra = extra;
        this.sourceType = sourceType;
        this.content = content;
        UserBean loginUser = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
        Integer vip;
        // VIP means getVip() equals 1. No logged-in user, or a null flag, counts as non-VIP.
        boolean isVip = loginUser != null && (vip = loginUser.getVip()) != null && vip.intValue() == 1;
        // VIP users do not need the "become VIP" entry
        Object vipBinding = this.binding;
        if (!(vipBinding == null || (tvVipStatus = ((UnlockContactBinding) vipBinding).vipText) == null)) {
            // Uses View.GONE for VIP users and View.VISIBLE otherwise.
            tvVipStatus.setVisibility(isVip ? 8 : 0);
        }
        Object actionBinding = this.binding;
        if (!(actionBinding == null || (tvSubTitle = ((UnlockContactBinding) actionBinding).actionText) == null)) {
            // showAction controls only visibility. The text is still set in the next step either
            // way.
            tvSubTitle.setVisibility(showAction ? 0 : 8);
        }
        Object actionTextBinding = this.binding;
        if (!(actionTextBinding == null || (tvSubTitle = ((UnlockContactBinding) actionTextBinding).actionText) == null)) {
            String text = "";
            // Non-String content, such as an Integer, shows an empty action text but is still
            // stored for onPayOrder.
            if (content != null && (content instanceof String)) {
                text = (String) content;
            }
            tvSubTitle.setText(text);
        }
        // The title and tag depend on the mode. The three contact modes share one title and show
        // the tag. REDPHOTP and AUTHISSUE hide the tag and set their own titles. Any other mode,
        // including null, leaves both as the layout or an earlier call left them.
        if (mode == PayEnumMode.CHAT || mode == PayEnumMode.ADDFRIEND || mode == PayEnumMode.LOOKACCOUNT) {
            Object titleBinding = this.binding;
            if (!(titleBinding == null || (tvTitle = ((UnlockContactBinding) titleBinding).titleText) == null)) {
                tvTitle.setText("解锁和Ta的联系");
            }
            Object tagBinding = this.binding;
            if (!(tagBinding == null || (tvContent = ((UnlockContactBinding) tagBinding).tagText) == null)) {
                tvContent.setVisibility(0);
            }
        } else if (mode == PayEnumMode.REDPHOTP) {
            Object tagBinding = this.binding;
            if (!(tagBinding == null || (tvContent = ((UnlockContactBinding) tagBinding).tagText) == null)) {
                tvContent.setVisibility(8);
            }
            Object titleBinding = this.binding;
            if (!(titleBinding == null || (tvTitle = ((UnlockContactBinding) titleBinding).titleText) == null)) {
                tvTitle.setText("解锁TA的红包照片/视频");
            }
        } else if (mode == PayEnumMode.AUTHISSUE) {
            Object tagBinding = this.binding;
            if (!(tagBinding == null || (tvContent = ((UnlockContactBinding) tagBinding).tagText) == null)) {
                tvContent.setVisibility(8);
            }
            Object titleBinding = this.binding;
            if (!(titleBinding == null || (tvTitle = ((UnlockContactBinding) titleBinding).titleText) == null)) {
                tvTitle.setText("解锁豆圈");
            }
        }
    }

    public UnlockContactDialog(Context context, PayOrderCallback payOrderCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(payOrderCallback, "listener");
        // Only the callback is required, and targetId starts at 0L.
        this.listener = payOrderCallback;
        this.targetId = 0L;
    }
}
