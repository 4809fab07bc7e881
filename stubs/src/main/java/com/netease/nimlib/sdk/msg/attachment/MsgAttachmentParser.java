package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Stand-in for NIM's MsgAttachmentParser (the NetEase NIM SDK is not served): turns a custom
 * message's attachment JSON back into the app's attachment object.
 */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
