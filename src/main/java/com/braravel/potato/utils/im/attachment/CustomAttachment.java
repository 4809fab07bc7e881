/*
 * Base for custom message attachments: it keeps an integer type and builds the wire JSON as
 * {"type": type, "data": packData()}, the shape CustomAttachParser reads back. Subclasses supply
 * packData and parseData.
 */
package com.braravel.potato.utils.im.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import kotlin.jvm.internal.Intrinsics;

public abstract class CustomAttachment implements MsgAttachment {

    private int type;

    public CustomAttachment(int i2) {
        this.type = i2;
    }

    public final void fromJson(JSONObject jSONObject) {
        // Because of this check, subclasses never receive null through this path.
        if (jSONObject != null) {
            parseData(jSONObject);
        }
    }

    public final int getType() {
        return this.type;
    }

    public abstract JSONObject packData();

    public abstract void parseData(JSONObject jSONObject);

    public final void setType(int i2) {
        this.type = i2;
    }

    @Override
    public String toJson(boolean z) {
        JSONObject packData = packData();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("type", this.type);
        // When packData returns null, the "data" key is left out and only the type is written.
        if (packData != null) {
            jSONObject.put("data", packData);
        }
        String jSONString = jSONObject.toJSONString();
        Intrinsics.checkNotNullExpressionValue(jSONString, "`object`.toJSONString()");
        return jSONString;
    }
}
