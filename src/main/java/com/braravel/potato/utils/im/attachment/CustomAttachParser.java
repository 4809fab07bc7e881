/*
 * Turns the JSON of a custom IM message into an attachment object chosen by its "type" field,
 * handing the "data" object to the class for that type.
 */
package com.braravel.potato.utils.im.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import kotlin.jvm.internal.Intrinsics;

public final class CustomAttachParser implements MsgAttachmentParser {
    public CustomAttachParser() {
    }

    @Override
    public MsgAttachment parse(String str) {
        Intrinsics.checkNotNullParameter(str, "json");
        CustomAttachment customAttachment = null;
        try {
            JSONObject parseObject = JSON.parseObject(str);
            Integer integer = parseObject.getInteger("type");
            JSONObject jSONObject = parseObject.getJSONObject("data");
            // Routing: 1 gives SnapImgChatAttachment, 2 gives SnapVideoChatAttachment, 3 gives
            // BusinessCardAttachment, and any other value, null included, gives
            // DefaultCustomAttachment.
            if (integer == null || integer.intValue() != 1) {
                if (integer != null && integer.intValue() == 2) {
                    return new SnapVideoChatAttachment(jSONObject.toString());
                } else if (integer == null || integer.intValue() != 3) {
                    customAttachment = new DefaultCustomAttachment();
                } else {
                    customAttachment = new BusinessCardAttachment();
                }
                // For type 3 and unknown types, a missing "data" is tolerated because fromJson
                // skips null.
                customAttachment.fromJson(jSONObject);
                return customAttachment;
            }
            return new SnapImgChatAttachment(jSONObject.toString());
        } catch (Exception unused) {
            // Malformed JSON, or a missing "data" for types 1 and 2, ends here and returns null.
            // If fromJson itself throws, the created attachment is returned as far as it was
            // filled.
            return customAttachment;
        }
    }
}
