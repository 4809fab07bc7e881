package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for NIM's QueryDirectionEnum (the NetEase NIM SDK is not served): history older or
 * newer than the anchor message.
 */
public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
