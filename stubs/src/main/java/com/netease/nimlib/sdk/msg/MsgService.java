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
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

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
 * for the process, per account as the IM server keeps them: the history of every session, and the
 * recent contacts with their unread counts; the service answers for the logged-in account. A sent
 * message goes from sending to success, since there is no server to refuse it, and reaches its
 * recipient (a team's members) only; messages from accounts not logged in here come in through
 * receiveMessage (for tests and the stand-in server), and a sender's revoke through receiveRevoke.
 */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    private static final Map<String, Box> BOXES = new HashMap<>();
    private static MsgAttachmentParser parser;
    private static String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        IMMessageImpl sent = (IMMessageImpl) message;
        sent.status = MsgStatusEnum.sending;
        store(NIMClient.getCurrentAccount(), sent, false);
        MsgServiceObserve.tell(MsgServiceObserve.STATUS, message);
        // The server's answer, on the main thread after the sending status; the server hands it on.
        new Handler(Looper.getMainLooper()).post(() -> {
            sent.status = MsgStatusEnum.success;
            if (sent.attachment instanceof FileAttachment && ((FileAttachment) sent.attachment).getSize() > 0) {
                long size = ((FileAttachment) sent.attachment).getSize();
                MsgServiceObserve.tell(MsgServiceObserve.PROGRESS, new AttachmentProgress(sent.uuid, size, size));
            }
            MsgServiceObserve.tell(MsgServiceObserve.STATUS, message);
            for (String account : recipients(sent)) {
                if (!account.equals(sent.fromAccount)) {
                    receiveMessage(sent, sent.fromAccount, account);
                }
            }
        });
        return new InvocationFuture<>(200, null);
    }

    /** Delivers a message that fromAccount sent to the logged-in account, or to a team's members. */
    public static void receiveMessage(IMMessage message, String fromAccount) {
        for (String account : message.getSessionType() == SessionTypeEnum.Team ? recipients((IMMessageImpl) message)
                : Collections.singletonList(NIMClient.getCurrentAccount())) {
            receiveMessage(message, fromAccount, account);
        }
    }

    /**
     * Delivers a message that fromAccount sent to toAccount: its copy there is in the session of
     * the sender's account for one-to-one chats, of the team for teams. A custom attachment crosses
     * the wire as its JSON and is read back with the registered parser, as on a receiving device.
     * It is stored, counted unread unless its session is the one being chatted in, and the
     * observers are told when toAccount is the one logged in.
     */
    public static void receiveMessage(IMMessage message, String fromAccount, String toAccount) {
        IMMessageImpl received = ((IMMessageImpl) message).copyIn(message.getSessionType() == SessionTypeEnum.P2P
                ? fromAccount : message.getSessionId());
        received.fromAccount = fromAccount;
        received.status = MsgStatusEnum.success;
        if (received.attachment instanceof NotificationAttachment) {
            received.msgType = MsgTypeEnum.notification;
        } else if (received.msgType == MsgTypeEnum.custom && parser != null && received.attachment != null) {
            received.attachment = parser.parse(received.attachment.toJson(true));
        }
        boolean here = Objects.equals(toAccount, NIMClient.getCurrentAccount());
        boolean unread = !Objects.equals(toAccount, fromAccount) && !(here && received.sessionId.equals(chattingAccount))
                && (received.config == null || received.config.enableUnreadCount);
        store(toAccount, received, unread);
        if (here) {
            List<IMMessage> batch = new ArrayList<>();
            batch.add(received);
            MsgServiceObserve.tell(MsgServiceObserve.RECEIVE, batch);
        }
    }

    /**
     * The sessions a login brings in: the recent contact observers hear of the logged-in account's
     * sessions, those that came while it was away among them, as after the SDK's sync.
     */
    public static void syncRecentContacts() {
        List<RecentContact> contacts = recentContacts();
        if (!contacts.isEmpty()) {
            MsgServiceObserve.tell(MsgServiceObserve.RECENT, contacts);
        }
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
        store(NIMClient.getCurrentAccount(), (IMMessageImpl) message, false);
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
        synchronized (BOXES) {
            List<IMMessage> history = mine().history;
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).getUuid().equals(message.getUuid())) {
                    history.set(i, message);
                }
            }
        }
    }

    public void deleteChattingHistory(IMMessage message, boolean ignore) {
        if (message == null) {
            return;
        }
        synchronized (BOXES) {
            mine().history.removeIf(stored -> stored.getUuid().equals(message.getUuid()));
        }
    }

    /**
     * The session of the anchor, limit messages on the asked side of it, oldest first when asc
     * and newest first otherwise. The anchor itself is left out.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                               int limit, boolean asc) {
        List<IMMessage> side = new ArrayList<>();
        synchronized (BOXES) {
            for (IMMessage message : mine().history) {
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
        return new InvocationFuture<>(200, recentContacts());
    }

    /** The logged-in account's sessions, the newest first. */
    private static List<RecentContact> recentContacts() {
        List<RecentContact> contacts = new ArrayList<>();
        synchronized (BOXES) {
            Box box = mine();
            for (String key : box.last.keySet()) {
                contacts.add(contactOf(box, key));
            }
        }
        contacts.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return contacts;
    }

    public int getTotalUnreadCount() {
        int total = 0;
        synchronized (BOXES) {
            for (int count : mine().unread.values()) {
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
        synchronized (BOXES) {
            keys = new ArrayList<>(mine().unread.keySet());
        }
        for (String key : keys) {
            clearUnread(key);
        }
    }

    public void deleteRecentContact(RecentContact contact) {
        deleteRecentContact2(contact.getContactId(), contact.getSessionType());
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        synchronized (BOXES) {
            mine().last.remove(sessionType + "/" + account);
            mine().unread.remove(sessionType + "/" + account);
        }
    }

    private static void clearUnread(String key) {
        RecentContact changed = null;
        synchronized (BOXES) {
            Box box = mine();
            if (box.unread.remove(key) != null && box.last.containsKey(key)) {
                changed = contactOf(box, key);
            }
        }
        if (changed != null) {
            MsgServiceObserve.tell(MsgServiceObserve.RECENT, Collections.singletonList(changed));
        }
    }

    /**
     * Keeps the message for the account (replacing a stored one with its uuid) and moves its recent
     * contact on; the observers hear of it when the account is the one logged in.
     */
    private static void store(String account, IMMessageImpl message, boolean unread) {
        RecentContact contact;
        synchronized (BOXES) {
            Box box = box(account);
            box.history.removeIf(stored -> stored.getUuid().equals(message.uuid));
            box.history.add(message);
            String key = message.sessionType + "/" + message.sessionId;
            if (unread) {
                box.unread.merge(key, 1, Integer::sum);
            }
            IMMessage last = box.last.get(key);
            if (last == null || last.getTime() <= message.time) {
                box.last.put(key, message);
            }
            contact = contactOf(box, key);
        }
        if (Objects.equals(account, NIMClient.getCurrentAccount())) {
            MsgServiceObserve.tell(MsgServiceObserve.RECENT, Collections.singletonList(contact));
        }
    }

    private static RecentContact contactOf(Box box, String key) {
        IMMessage last = box.last.get(key);
        return new RecentContact(last.getSessionId(), last.getSessionType(), box.unread.getOrDefault(key, 0), last);
    }

    /** Who a message is for: the peer of a one-to-one chat, or the team's members. */
    private static List<String> recipients(IMMessageImpl message) {
        if (message.sessionType == SessionTypeEnum.P2P) {
            return Collections.singletonList(message.sessionId);
        }
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(message.sessionId);
        return team == null ? Collections.emptyList() : team.members;
    }

    /** The logged-in account's box, and any account's; called holding BOXES. */
    private static Box mine() {
        return box(NIMClient.getCurrentAccount());
    }

    private static Box box(String account) {
        return BOXES.computeIfAbsent(account, a -> new Box());
    }

    private static List<IMMessage> queryByUuid(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        synchronized (BOXES) {
            for (IMMessage message : mine().history) {
                if (uuids.contains(message.getUuid())) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    /** One account's messages: its history, and per session ("type/id") the newest message and how many came unread. */
    private static final class Box {
        final List<IMMessage> history = new ArrayList<>();
        final Map<String, IMMessage> last = new LinkedHashMap<>();
        final Map<String, Integer> unread = new HashMap<>();
    }
}
