/*
 * Image attachment that the SDK's ImageAttachment parses and serialises. Its JSON is wrapped as
 * {"type":1,"data":...} so CustomAttachParser routes it back to this class.
 */
package com.braravel.potato.utils.im.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

import kotlin.jvm.internal.Intrinsics;

public final class SnapImgChatAttachment extends ImageAttachment {
    public SnapImgChatAttachment() {
    }

    public SnapImgChatAttachment(String str) {
        // The string is the "data" object the parser extracted, not the whole message JSON.
        super(str);
        Intrinsics.checkNotNullParameter(str, "string");
    }

    @Override
    public String toJson(boolean z) {
        // The superclass JSON is parsed back into an object so it nests as a JSON value rather
        // than an escaped string.
        JSONObject parseObject = JSON.parseObject(super.toJson(z).toString());
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("type", 1);
        if (parseObject != null) {
            jSONObject.put("data", parseObject);
        }
        String jSONString = jSONObject.toJSONString();
        Intrinsics.checkNotNullExpressionValue(jSONString, "`object`.toJSONString()");
        return jSONString;
    }
}
