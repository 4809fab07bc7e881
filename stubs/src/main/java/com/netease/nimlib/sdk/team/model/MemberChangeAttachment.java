package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;

/**
 * Stand-in for NIM's MemberChangeAttachment (the NetEase NIM SDK is not served): the team
 * notification that accounts joined or were removed.
 */
public class MemberChangeAttachment extends NotificationAttachment {
    private final NotificationType type;
    private final ArrayList<String> targets;

    public MemberChangeAttachment(NotificationType type, ArrayList<String> targets) {
        this.type = type;
        this.targets = targets;
    }

    public NotificationType getType() {
        return type;
    }

    public ArrayList<String> getTargets() {
        return targets;
    }
}
