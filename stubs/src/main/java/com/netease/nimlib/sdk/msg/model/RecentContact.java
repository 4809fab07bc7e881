package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Stand-in for NIM's RecentContact (the NetEase NIM SDK is not served): one session of the
 * recent-contacts list, as MsgService saw it last: its newest message and its unread count.
 */
public class RecentContact implements Serializable {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final int unreadCount;
    private final IMMessage lastMessage;

    public RecentContact(String contactId, SessionTypeEnum sessionType, int unreadCount, IMMessage lastMessage) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getContent() {
        return lastMessage.getContent();
    }

    public long getTime() {
        return lastMessage.getTime();
    }
}
