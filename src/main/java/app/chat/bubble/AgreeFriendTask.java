/*
 * Handles the success response for an answer to a friend request. When the request was accepted,
 * it stores the requesting user in the local mail store and sends that user a peer-to-peer tip
 * message through the NIM SDK. Both inputs are fixed at construction and read only in
 * onSuccessData.
 */
package app.chat.bubble;

import app.base.BaseApplication;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.user.mail.MailUtils;

import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

public final class AgreeFriendTask extends BaseHttpCallback<String> {
    public final boolean agreed;

    public final QueryUserMode queryUser;

    public AgreeFriendTask(boolean agreed, QueryUserMode queryUserMode) {
        super(null, 0, null, 7);
        this.agreed = agreed;
        this.queryUser = queryUserMode;
    }

    /**
     * Empty override: any text sent to showToast is dropped, so this task shows no toast.
     */
    @Override // app.net.callback.BaseHttpCallback
    public void showToast(String str) {
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(String data, int code) {
        IMMessage createTipMessage;
        // Only an accepted request does any work; with agreed false the response is ignored.
        if (this.agreed) {
            UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
            MailUtils.Companion.getMailUtils(BaseApplication.appContext).saveMail(BaseApplication.appContext, this.queryUser);
            HashMap<String, Object> hashMap = new HashMap<>();
            // The content is the login user's name followed by a fixed acceptance text; the same
            // string goes into the extension map and the message body.
            String str2 = (loginUser == null ? null : loginUser.getName()) + "通过了你的好友申请，跟TA聊聊吧";
            hashMap.put("CONTENT", str2);
            hashMap.put("TYPE", "AGREE_ADD_FRIEND");
            String imUserId = this.queryUser.getImUserId();
            SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
            // Local tip message telling the other side that the request was accepted
            createTipMessage = MessageBuilder.createTipMessage(imUserId, sessionTypeEnum);
            // The same map is set as both remote and local extension, so the sent copy and the
            // local copy both carry the CONTENT and TYPE keys.
            createTipMessage.setRemoteExtension(hashMap);
            createTipMessage.setLocalExtension(hashMap);
            createTipMessage.setContent(str2);
            CustomMessageConfig customMessageConfig = new CustomMessageConfig();
            // Lets this tip raise the unread count of the conversation.
            customMessageConfig.enableUnreadCount = true;
            createTipMessage.setConfig(customMessageConfig);
            createTipMessage.setStatus(MsgStatusEnum.success);
            // The second argument is the NIM resend flag; false marks this as a first send, not a
            // retry.
            NIMClient.getService(MsgService.class).sendMessage(createTipMessage, false);
        }
    }
}
