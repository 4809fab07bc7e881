package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Stand-in for NIM's LeaveTeamAttachment (the NetEase NIM SDK is not served): the team
 * notification that its sender left the team.
 */
public class LeaveTeamAttachment extends NotificationAttachment {
}
