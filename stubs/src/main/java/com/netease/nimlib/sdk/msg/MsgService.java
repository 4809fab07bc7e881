package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for NIM's MsgService (the NetEase NIM SDK is not served). Messages are kept in memory
 * for the process: the history of every session, and the recent contacts with their unread
 * counts. A sent message goes from sending to success, since there is no server to refuse it;
 * messages from other accounts come in through receiveMessage (for tests and the stand-in
 * server), and a sender's revoke through receiveRevoke.
 */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    private static final List<IMMessage> HISTORY = new ArrayList<>();
    /** Per session ("type/id"): the newest message, and how many came unread. */
    private static final Map<String, IMMessage> LAST = new LinkedHashMap<>();
    private static final Map<String, Integer> UNREAD = new HashMap<>();
    private static MsgAttachmentParser parser;
    private static String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        IMMessageImpl sent = (IMMessageImpl) message;
        sent.status = MsgStatusEnum.sending;
        store(sent, false);
        MsgServiceObserve.tell(MsgServiceObserve.STATUS, message);
        // The server's answer, on the main thread after the sending status.
        new Handler(Looper.getMainLooper()).post(() -> {
            sent.status = MsgStatusEnum.success;
            if (sent.attachment instanceof FileAttachment && ((FileAttachment) sent.attachment).getSize() > 0) {
                long size = ((FileAttachment) sent.attachment).getSize();
                MsgServiceObserve.tell(MsgServiceObserve.PROGRESS, new AttachmentProgress(sent.uuid, size, size));
            }
            MsgServiceObserve.tell(MsgServiceObserve.STATUS, message);
        });
        return new InvocationFuture<>(200, null);
    }

    /**
     * Delivers a message that fromAccount sent: for one-to-one chats its session id is the
     * sender's account, for teams the team id. A custom attachment crosses the wire as its JSON
     * and is read back with the registered parser, as on a receiving device. It is stored, counted
     * unread unless its session is the one being chatted in, and the observers are told.
     */
    public static void receiveMessage(IMMessage message, String fromAccount) {
        IMMessageImpl received = (IMMessageImpl) message;
        received.fromAccount = fromAccount;
        received.status = MsgStatusEnum.success;
        if (received.attachment instanceof NotificationAttachment) {
            received.msgType = MsgTypeEnum.notification;
        } else if (received.msgType == MsgTypeEnum.custom && parser != null && received.attachment != null) {
            received.attachment = parser.parse(received.attachment.toJson(true));
        }
        boolean unread = !Objects.equals(fromAccount, NIMClient.getCurrentAccount())
                && !received.sessionId.equals(chattingAccount)
                && (received.config == null || received.config.enableUnreadCount);
        store(received, unread);
        List<IMMessage> batch = new ArrayList<>();
        batch.add(received);
        MsgServiceObserve.tell(MsgServiceObserve.RECEIVE, batch);
    }

    /** Tells the revoke observers that the sender took back the stored message with this uuid. */
    public static void receiveRevoke(String uuid) {
        for (IMMessage message : queryByUuid(Collections.singletonList(uuid))) {
            MsgServiceObserve.tell(MsgServiceObserve.REVOKE, new RevokeMsgNotification(message));
        }
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        store((IMMessageImpl) message, false);
        if (notify) {
            List<IMMessage> batch = new ArrayList<>();
            batch.add(message);
            MsgServiceObserve.tell(MsgServiceObserve.RECEIVE, batch);
        }
        return new InvocationFuture<>(200, null);
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        ((IMMessageImpl) message).time = time;
        return saveMessageToLocal(message, notify);
    }

    public void updateIMMessage(IMMessage message) {
        synchronized (HISTORY) {
            for (int i = 0; i < HISTORY.size(); i++) {
                if (HISTORY.get(i).getUuid().equals(message.getUuid())) {
                    HISTORY.set(i, message);
                }
            }
        }
    }

    public void deleteChattingHistory(IMMessage message, boolean ignore) {
        if (message == null) {
            return;
        }
        synchronized (HISTORY) {
            HISTORY.removeIf(stored -> stored.getUuid().equals(message.getUuid()));
        }
    }

    /**
     * The session of the anchor, limit messages on the asked side of it, oldest first when asc
     * and newest first otherwise. The anchor itself is left out.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                               int limit, boolean asc) {
        List<IMMessage> side = new ArrayList<>();
        synchronized (HISTORY) {
            for (IMMessage message : HISTORY) {
                boolean older = message.getTime() < anchor.getTime();
                if (message.getSessionId().equals(anchor.getSessionId())
                        && message.getSessionType() == anchor.getSessionType()
                        && !message.getUuid().equals(anchor.getUuid())
                        && (direction == QueryDirectionEnum.QUERY_OLD ? older || message.getTime() == anchor.getTime() : !older)) {
                    side.add(message);
                }
            }
        }
        side.sort(Comparator.comparingLong(IMMessage::getTime));
        List<IMMessage> page = direction == QueryDirectionEnum.QUERY_OLD
                ? side.subList(Math.max(0, side.size() - limit), side.size())
                : side.subList(0, Math.min(limit, side.size()));
        page = new ArrayList<>(page);
        if (!asc) {
            Collections.reverse(page);
        }
        return new InvocationFuture<>(200, page);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return queryByUuid(uuids);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> contacts = new ArrayList<>();
        synchronized (HISTORY) {
            for (String key : LAST.keySet()) {
                contacts.add(contactOf(key));
            }
        }
        contacts.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return new InvocationFuture<>(200, contacts);
    }

    public int getTotalUnreadCount() {
        int total = 0;
        synchronized (HISTORY) {
            for (int count : UNREAD.values()) {
                total += count;
            }
        }
        return total;
    }

    /** Messages of the open session aren't counted unread, and its count so far is cleared. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        clearUnread(sessionType + "/" + account);
    }

    public void clearAllUnreadCount() {
        List<String> keys;
        synchronized (HISTORY) {
            keys = new ArrayList<>(UNREAD.keySet());
        }
        for (String key : keys) {
            clearUnread(key);
        }
    }

    public void deleteRecentContact(RecentContact contact) {
        deleteRecentContact2(contact.getContactId(), contact.getSessionType());
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        synchronized (HISTORY) {
            LAST.remove(sessionType + "/" + account);
            UNREAD.remove(sessionType + "/" + account);
        }
    }

    private static void clearUnread(String key) {
        RecentContact changed = null;
        synchronized (HISTORY) {
            if (UNREAD.remove(key) != null && LAST.containsKey(key)) {
                changed = contactOf(key);
            }
        }
        if (changed != null) {
            MsgServiceObserve.tell(MsgServiceObserve.RECENT, Collections.singletonList(changed));
        }
    }

    /** Keeps the message (replacing a stored one with its uuid) and moves its recent contact on. */
    private static void store(IMMessageImpl message, boolean unread) {
        RecentContact contact;
        synchronized (HISTORY) {
            HISTORY.removeIf(stored -> stored.getUuid().equals(message.uuid));
            HISTORY.add(message);
            String key = message.sessionType + "/" + message.sessionId;
            if (unread) {
                UNREAD.merge(key, 1, Integer::sum);
            }
            IMMessage last = LAST.get(key);
            if (last == null || last.getTime() <= message.time) {
                LAST.put(key, message);
            }
            contact = contactOf(key);
        }
        MsgServiceObserve.tell(MsgServiceObserve.RECENT, Collections.singletonList(contact));
    }

    private static RecentContact contactOf(String key) {
        IMMessage last = LAST.get(key);
        return new RecentContact(last.getSessionId(), last.getSessionType(), UNREAD.getOrDefault(key, 0), last);
    }

    private static List<IMMessage> queryByUuid(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        synchronized (HISTORY) {
            for (IMMessage message : HISTORY) {
                if (uuids.contains(message.getUuid())) {
                    found.add(message);
                }
            }
        }
        return found;
    }
}
