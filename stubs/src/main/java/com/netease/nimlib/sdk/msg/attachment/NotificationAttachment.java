package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for NIM's NotificationAttachment (the NetEase NIM SDK is not served): the base of the
 * team notifications that TeamService posts into a team's session, which makes their messages
 * notifications.
 */
public abstract class NotificationAttachment implements MsgAttachment {
    /** Team notifications are made in process and never read back from JSON. */
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
