package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Stand-in for NIM's DismissAttachment (the NetEase NIM SDK is not served): the team notification
 * that the team was dismissed.
 */
public class DismissAttachment extends NotificationAttachment {
}
