package com.netease.nimlib.sdk.team.constant;

/**
 * Stand-in for NIM's TeamInviteModeEnum (the NetEase NIM SDK is not served):
 * who may invite others into a team.
 */
public enum TeamInviteModeEnum {
    All
}
