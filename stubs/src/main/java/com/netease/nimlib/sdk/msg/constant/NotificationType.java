package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for NIM's NotificationType (the NetEase NIM SDK is not served): what a team
 * notification message reports.
 */
public enum NotificationType {
    TeamInvite,
    TeamRemove,
    TeamLeave,
    TeamDismiss,
    TeamApply
}
