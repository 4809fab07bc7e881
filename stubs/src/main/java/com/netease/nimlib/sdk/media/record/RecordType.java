package com.netease.nimlib.sdk.media.record;

/**
 * Stand-in for NIM's RecordType (the NetEase NIM SDK is not served): the format the chat input
 * asks the recorder for.
 */
public enum RecordType {
    AAC
}
