/*
 * Handles message status updates for the message bound to one holder by storing the updated
 * message at the holder's data position and refreshing its views. Updates for other uuids are
 * ignored. For two specific distribution channels, the message's callback extension is first
 * parsed as JSON. An error code of 1 marks the message as failed and sets a local send flag around
 * the refresh.
 */
package app.chat.notify;

import com.google.gson.Gson;
import com.braravel.potato.mvp.mode.im.MessagecallbackExt;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.AnalyticsConfig;

import app.base.BaseApplication;
import app.helper.ChatHelper;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SendStatusObserver implements Observer, Serializable {
    public final ImMsgViewHolder holder;

    public SendStatusObserver(ImMsgViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onEvent(Object obj) {
        IMMessage message = (IMMessage) obj;
        ImMsgViewHolder imMsgViewHolder = this.holder;
        if (message != null) {
            String uuid = message.getUuid();
            IMMessage holderMessage = imMsgViewHolder.message;
            if (Intrinsics.areEqual(uuid, holderMessage != null ? holderMessage.getUuid() : null)) {
                int dataPosition = imMsgViewHolder.getDataPosition();
                String channel = AnalyticsConfig.getChannel(BaseApplication.appContext);
                // Any other channel, including a null one, takes the plain path: store, refresh
                // and return.
                if (!(Intrinsics.areEqual(channel, "oppo") || Intrinsics.areEqual(channel, "vivo"))) {
                    imMsgViewHolder.setMessageAt(dataPosition, message);
                    imMsgViewHolder.refreshViews(message);
                    return;
                }
                // On oppo/vivo channels an error code of 1 in the callback extension marks the send as failed
                MessagecallbackExt messagecallbackExt = new Gson().fromJson(message.getCallbackExtension(), MessagecallbackExt.class);
                if (messagecallbackExt != null && messagecallbackExt.getErrCode() == 1) {
                    message.setStatus(MsgStatusEnum.fail);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("CHAT_SEND_MSG", Boolean.TRUE);
                    // This replaces the whole local extension with a one-entry map, so the refresh
                    // right after sees CHAT_SEND_MSG as true.
                    message.setLocalExtension(hashMap);
                }
                imMsgViewHolder.setMessageAt(dataPosition, message);
                imMsgViewHolder.refreshViews(message);
                // After the refresh has drawn the failed state, the same flag is written back as
                // false through ChatHelper, along with the fail status.
                if (messagecallbackExt != null && messagecallbackExt.getErrCode() == 1) {
                    ChatHelper.setExtensionStatus(message, MsgStatusEnum.fail, "CHAT_SEND_MSG", Boolean.FALSE);
                }
            }
        }
    }
}
