package com.netease.nimlib.sdk.team.constant;

/**
 * Stand-in for NIM's TeamTypeEnum (the NetEase NIM SDK is not served):
 * the kind of team.
 */
public enum TeamTypeEnum {
    Advanced
}
