/*
 * Shows a prompt with two clickable text views, each of which closes it. A click on the view with
 * the checked resource id packs the logged-in user's profile into a BusinessCardAttachment. It
 * then sends that attachment to imId as a one-to-one custom IM message through the NIM SDK.
 * Callers set imId, and optionally contactWay, before the user can click.
 */
package app.dialog.vip2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.utils.im.attachment.BusinessCardAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.base.BaseApplication;
import app.dialog.BindingDialog;
import app.ui.binding.SummaryBinding2;
import app.user.login.UserUtils;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessCardDialog extends BindingDialog implements View.OnClickListener {
    /**
     * IM account that receives the card. It is read only when the send branch runs, so it must be
     * assigned before then.
     */
    public String imId;
    /**
     * Copied into the attachment as its contact way. It stays 0 unless the caller changes it.
     */
    public Integer contactWay = 0;

    @Override
    public void initViews() {
        TextView tvSubTitle;
        TextView tvTitle;
        Object titleBinding = this.binding;
        // Each click target is wired only if the binding and the view exist. A missing one simply
        // gets no listener.
        if (!(titleBinding == null || (tvTitle = ((SummaryBinding2) titleBinding).primaryText) == null)) {
            AppUtils.setSafeClickListener(tvTitle, this);
        }
        Object valueBinding = this.binding;
        if (!(valueBinding == null || (tvSubTitle = ((SummaryBinding2) valueBinding).secondaryText) == null)) {
            AppUtils.setSafeClickListener(tvSubTitle, this);
        }
    }

    @Override
    public ViewBinding createBinding() {
        SummaryBinding2 inflate = SummaryBinding2.inflate(getLayoutInflater());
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
        Integer viewId;
        // Every click closes the dialog first, even a click that sends nothing.
        dismiss();
        if (view == null) {
            viewId = null;
        } else {
            viewId = Integer.valueOf(view.getId());
        }
        // The id is compared as a raw resource value. Clicks from the other text view, or a null
        // view, stop after dismissing.
        if (viewId != null && viewId.intValue() == 2131297346) {
            // Sends the current user's card to the chat partner as a custom IM message
            String targetImId = this.imId;
            SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
            Integer way = this.contactWay;
            Intrinsics.checkNotNullParameter(sessionTypeEnum, "sessionType");
            UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
            BusinessCardAttachment businessCardAttachment = new BusinessCardAttachment();
            // With no logged-in user these profile fields become null instead of failing.
            businessCardAttachment.setName(loginUser == null ? null : loginUser.getName());
            businessCardAttachment.setSex(loginUser == null ? null : loginUser.getSex());
            businessCardAttachment.setCity(loginUser == null ? null : loginUser.getCity());
            businessCardAttachment.setProfessionName(loginUser == null ? null : loginUser.getProfessionName());
            // info_type is fixed to 0, and contactdetail is left null below, so the card itself
            // carries no contact detail.
            businessCardAttachment.setInfo_type(0);
            Integer age = loginUser == null ? null : loginUser.getAge();
            // checkNotNull throws a NullPointerException when age is null, so sending needs a
            // logged-in user with an age. Past this point loginUser is non-null.
            Intrinsics.checkNotNull(age);
            businessCardAttachment.setAge(age);
            businessCardAttachment.setHeadimg(loginUser.getHeadimg());
            businessCardAttachment.setContactdetail(null);
            businessCardAttachment.setContactWay(way);
            CustomMessageConfig customMessageConfig = new CustomMessageConfig();
            // The message is kept out of server history and roaming, and is not synced to the
            // sender's other devices.
            customMessageConfig.enableHistory = false;
            customMessageConfig.enableRoaming = false;
            customMessageConfig.enableSelfSync = false;
            // The notification text is the sender's name followed by a fixed request phrase. The
            // attachment carries the structured card.
            IMMessage message = MessageBuilder.createCustomMessage(targetImId, sessionTypeEnum, loginUser.getName() + "申请查看您的社交账号", businessCardAttachment, customMessageConfig);
            Intrinsics.checkNotNullExpressionValue(message, "createCustomMessage(imId…交账号\", attachment, config)");
            Intrinsics.checkNotNullParameter(message, "message");
            // false sends it as a new message, not a resend. The returned call result is not
            // observed here.
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }

    /**
     * Only the context is required. imId stays null until assigned.
     */
    public BusinessCardDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
