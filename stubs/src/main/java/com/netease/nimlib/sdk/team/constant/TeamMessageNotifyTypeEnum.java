package com.netease.nimlib.sdk.team.constant;

/**
 * Stand-in for NIM's TeamMessageNotifyTypeEnum (the NetEase NIM SDK is not served):
 * which of a team's messages notify the member.
 */
public enum TeamMessageNotifyTypeEnum {
    All,
    Mute
}
