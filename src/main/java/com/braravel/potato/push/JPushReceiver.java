/*
 * Handles custom JPush messages. It parses the extra JSON into a SysMessageBean, fills its
 * template and shows a notification. Only when the lookup by message id comes back empty does it
 * save the message, mark its type unread and received, post the bean on EventBus and queue a
 * ForceLogoutTask on the main thread. For types 2 and 3 it also loads a dynamic detail when the
 * extra holds a friendsDynamicId.
 */
package com.braravel.potato.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.braravel.potato.bd.sys.SysMessageBean;
import com.braravel.potato.bd.sysnotice.SysNoticeMessageBean;

import java.util.Map;

import app.sysmessage.SysMessageUtils;
import app.sysnotice.SysNoticeMessageUtils;
import app.net.ForceLogoutTask;
import app.helper.ChatHelper;

import org.greenrobot.eventbus.EventBus;

public final class JPushReceiver extends JPushMessageReceiver {

    /**
     * 移动推送接收消息
     */
    @Override
    public void onMessage(Context context, CustomMessage message) {
        super.onMessage(context, message);
        // Any exception is logged, ends handling and skips the steps after it, such as bad
        // JSON or a missing type.
        try {
            // If parseObject yields null, the next line throws and the outer catch logs it, so
            // nothing is shown or stored.
            SysMessageBean simpleMessage = JSON.parseObject(message.extra, SysMessageBean.class);
            String content = simpleMessage.getContent();
            // Merges the ex payload into the content template through ChatHelper, and the merged
            // text becomes the notification body.
            String fillTemplate = ChatHelper.fillTemplate(content, simpleMessage.getEx());

            String str = simpleMessage.getTitle();
            Integer num = simpleMessage.getType();
            // The notification is shown before the duplicate check below, so a message whose id is
            // already stored still notifies but is not saved or posted again.
            ChatHelper.showNotification(str, fillTemplate, num.intValue());

            SysMessageUtils.Companion companion = SysMessageUtils.Companion;
            String str2 = message.messageId;
            // Deduplicates by message id: every later step runs only when the lookup returns an
            // empty result for this id.
            if (companion.getSysMessageUtils(context).findSysMessageFormTime(context, str2).isEmpty()) {
                String timestamp = simpleMessage.getTimestamp();
                // A null or non-numeric timestamp falls back to the current time.
                long createTime;
                try {
                    createTime = Long.parseLong(timestamp);
                } catch (NumberFormatException e) {
                    createTime = System.currentTimeMillis();
                }
                // The create time and message id are set before saveMessage so that the saved copy
                // carries both.
                simpleMessage.setCreateTime(createTime);
                simpleMessage.setMessageId(message.messageId);
                companion.getSysMessageUtils(context).saveMessage(context, simpleMessage);

                SysMessageUtils sysMessageUtils = companion.getSysMessageUtils(context);
                // Unread state is kept per type, keyed by String.valueOf of the type, so for
                // example type 3 becomes the key "3".
                sysMessageUtils.saveDateUnRead(context, String.valueOf(simpleMessage.getType()));

                SysNoticeMessageUtils.SysNoticeMessageUtilsHolder sysNoticeMessageUtilsHolder = SysNoticeMessageUtils.Companion;
                SysNoticeMessageUtils sysNoticeMessageUtils = sysNoticeMessageUtilsHolder.getSysNoticeMessageUtils(context);
                // Reads the stored received-flags bean, sets the entry for this type to TRUE in
                // its msgReceived map, and writes the same bean back. The map returned by
                // getMsgReceived must be mutable, or put throws and the outer catch ends handling.
                SysNoticeMessageBean recievedMessageFromUserId = sysNoticeMessageUtils.getRecievedMessageFromUserId();

                Map map = recievedMessageFromUserId.getMsgReceived();
                map.put(String.valueOf(simpleMessage.getType()), Boolean.TRUE);
                SysNoticeMessageUtils sysNoticeMessageUtils2 = sysNoticeMessageUtilsHolder.getSysNoticeMessageUtils(context);
                sysNoticeMessageUtils2.saveNoticMessage(recievedMessageFromUserId);

                EventBus bus = EventBus.getDefault();
                // Posts the bean itself, so subscribers registered for SysMessageBean receive it.
                // The ForceLogoutTask that follows runs later on the main looper, not inside this
                // call.
                bus.post(simpleMessage);

                (new Handler(Looper.getMainLooper())).post(new ForceLogoutTask(simpleMessage));

                // only types 2 and 3 carry a dynamic to load
                Integer numType = simpleMessage.getType();
                // The null checks keep a missing type from being unboxed. For example, type 3
                // fails the first clause and carries on, while type 5 or a null type returns here.
                if ((numType == null || numType != 3) && (numType == null || numType != 2)) {
                    return;
                }
                String jsonString = simpleMessage.getEx();
                Map fillMap = ChatHelper.parseExtraMap(jsonString);
                // Only the friendsDynamicId entry of the parsed ex map is read, and nothing is
                // loaded when that key is absent.
                Object dynamicId = fillMap.get("friendsDynamicId");
                if (dynamicId != null) {
                    ChatHelper.loadDynamicDetail(dynamicId, null);
                }
            }
        } catch (Exception e) {
            // Logs with the full stack trace under the JPushReceiver tag, and the method then
            // returns normally instead of rethrowing.
            Log.e("JPushReceiver", "Failed to handle push message", e);
        }
    }
}
