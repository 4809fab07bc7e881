package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for NIM's MsgTypeEnum (the NetEase NIM SDK is not served): the kinds of message that
 * MessageBuilder makes and the team notifications.
 */
public enum MsgTypeEnum {
    undef,
    text,
    image,
    audio,
    video,
    location,
    notification,
    tip,
    custom
}
