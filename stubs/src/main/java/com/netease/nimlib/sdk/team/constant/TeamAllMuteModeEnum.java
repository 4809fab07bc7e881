package com.netease.nimlib.sdk.team.constant;

/**
 * Stand-in for NIM's TeamAllMuteModeEnum (the NetEase NIM SDK is not served):
 * whether all of a team's members are muted.
 */
public enum TeamAllMuteModeEnum {
    Cancel
}
