/*
 * Holds one shared MessageNotifierCustomization. Its only custom text is the revoke tip, which
 * names whoever withdrew a message relative to the logged-in user, whose IM id comes from
 * UserUtils. The content and ticker hooks check their arguments and return null.
 */
package app.chat.send;

import com.braravel.potato.bd.user.login.UserBean;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.base.BaseApplication;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class MessageNotifierHolder {
    public static final MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        /**
         * 修改撤回消息提醒内容
         *
         * @param revokeAccount 撤回消息通知被触发的账号
         * @param item          消息
         */
        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            Intrinsics.checkNotNullParameter(revokeAccount, "revokeAccount");
            Intrinsics.checkNotNullParameter(item, "item");

            String sendNickName = item.getFromNick();
            UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
            // With no logged-in user, loginAccount is null, so areEqual below matches only a
            // sender whose account is also null.
            String loginAccount = loginUser != null ? loginUser.getImUserId() : null;

            String nickName;
            // The tip depends on the message's sender, not on revokeAccount. In P2P, a sender
            // equal to the login account gives "你", and anyone else gives "对方". In other session
            // types, anyone else is shown by their from-nick.
            if (item.getSessionType() == SessionTypeEnum.P2P) {
                nickName = Intrinsics.areEqual(item.getFromAccount(), loginAccount) ? "你" : "对方";
            } else {
                nickName = Intrinsics.areEqual(item.getFromAccount(), loginAccount) ? "你" : item.getFromNick();
            }

            return AppHelpers.concatStrings(nickName, "撤回了一条消息");
        }

        /**
         * 修改消息提醒内容
         *
         * @param nick    发送者昵称
         * @param message 消息
         */
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            // Both checks throw on a null argument before null is returned.
            Intrinsics.checkNotNullParameter(nick, "nick");
            Intrinsics.checkNotNullParameter(message, "message");
            return null;
        }

        /**
         * 设置通知栏标题
         * @param nick    发送者昵称
         * @param message 消息
         */
        @Override
        public String makeTicker(String nick, IMMessage message) {
            Intrinsics.checkNotNullParameter(nick, "nick");
            Intrinsics.checkNotNullParameter(message, "message");
            return null;
        }

    };
}
