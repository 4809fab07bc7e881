package com.netease.nimlib.sdk.team.constant;

/**
 * Stand-in for NIM's TeamBeInviteModeEnum (the NetEase NIM SDK is not served):
 * whether an invited account must agree before joining.
 */
public enum TeamBeInviteModeEnum {
    NoAuth
}
