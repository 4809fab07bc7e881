package com.netease.nimlib.sdk.team.constant;

/**
 * Stand-in for NIM's VerifyTypeEnum (the NetEase NIM SDK is not served):
 * how an application to join a team is handled.
 */
public enum VerifyTypeEnum {
    Free,
    Apply
}
