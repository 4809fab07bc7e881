package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for NIM's MsgStatusEnum (the NetEase NIM SDK is not served): a message's send status.
 */
public enum MsgStatusEnum {
    sending,
    success,
    fail
}
