package com.netease.nimlib.sdk.team.constant;

/**
 * Stand-in for NIM's TeamFieldEnum (the NetEase NIM SDK is not served): the team fields that
 * createTeam and updateTeam set.
 */
public enum TeamFieldEnum {
    Name,
    ICON,
    Introduce,
    Announcement,
    Extension,
    Ext_Server_Only,
    VerifyType,
    InviteMode,
    BeInviteMode,
    TeamUpdateMode,
    TeamExtensionUpdateMode,
    AllMute
}
