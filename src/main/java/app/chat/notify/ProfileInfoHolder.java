/*
 * Callback for a user-info lookup that fills in the avatar and nickname area of a chat item for a
 * given message. It loads the fetched avatar into one of two image views, depending on whether the
 * logged-in user sent the message. The nickname and one extra view are hidden outside team
 * sessions and for the user's own team messages. For other team senders it uses the message's
 * sender nick, or starts a second lookup through NameCallback when that nick is empty.
 */
package app.chat.notify;

import android.text.TextUtils;
import android.widget.TextView;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.utils.im.ImUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.helper.ChatHelper;
import app.ui.chat.ImUserCallback;
import app.user.login.UserUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileInfoHolder implements ImUserCallback {
    public final ImMsgViewHolder holder;
    public final IMMessage message;

    public ProfileInfoHolder(ImMsgViewHolder imMsgViewHolder, IMMessage message) {
        this.holder = imMsgViewHolder;
        this.message = message;
    }

    @Override
    public void onImUserSuc(NimUserInfo nimUserInfo) {
        ImMsgViewHolder imMsgViewHolder = this.holder;
        IMMessage message = this.message;
        UserBean loginUser = UserUtils.Companion.getUserUtils(imMsgViewHolder.itemView.getContext()).getLoginUser();
        // Sender equals the logged-in user's IM id, so the avatar goes to the first image id;
        // otherwise to the second. A null avatar is still passed to the loader.
        if (Intrinsics.areEqual(loginUser != null ? loginUser.getImUserId() : null, message != null ? message.getFromAccount() : null)) {
            ChatHelper.loadImageUrlDefault(nimUserInfo != null ? nimUserInfo.getAvatar() : null, imMsgViewHolder.findImageView(2131297354), 0, 4);
        } else {
            ChatHelper.loadImageUrlDefault(nimUserInfo != null ? nimUserInfo.getAvatar() : null, imMsgViewHolder.findImageView(2131297206), 0, 4);
        }
        // A null message also counts as not Team, so it takes this hide branch. The branches below
        // can therefore use message without a null check.
        if ((message != null ? message.getSessionType() : null) != SessionTypeEnum.Team) {
            TextView nickView = imMsgViewHolder.findTextView(2131297211);
            if (nickView != null) {
                nickView.setVisibility(8);
            }
            TextView extraView = imMsgViewHolder.findTextView(2131297364);
            if (extraView != null) {
                extraView.setVisibility(8);
            }
        } else if (!Intrinsics.areEqual(loginUser != null ? loginUser.getImUserId() : null, message.getFromAccount())) {
            // An empty sender nick starts an asynchronous lookup by account and returns at once.
            // NameCallback later shows the nickname view and writes the fetched name.
            if (TextUtils.isEmpty(message.getFromNick())) {
                ImUtil.getUserInfo(message.getFromAccount(), new NameCallback(imMsgViewHolder));
                return;
            }
            TextView nickView = imMsgViewHolder.findTextView(2131297211);
            if (nickView != null) {
                nickView.setVisibility(0);
            }
            imMsgViewHolder.setText(2131297211, message != null ? message.getFromNick() : null);
        } else {
            TextView nickView = imMsgViewHolder.findTextView(2131297211);
            if (nickView != null) {
                nickView.setVisibility(8);
            }
            TextView extraView = imMsgViewHolder.findTextView(2131297364);
            if (extraView != null) {
                extraView.setVisibility(8);
            }
        }
    }
}
