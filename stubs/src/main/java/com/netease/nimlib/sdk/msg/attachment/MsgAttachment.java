package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for NIM's MsgAttachment (the NetEase NIM SDK is not served): a message's attachment,
 * written as JSON when it goes over the wire.
 */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
