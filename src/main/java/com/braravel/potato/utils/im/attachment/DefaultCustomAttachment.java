/*
 * Holds any custom attachment of an unrecognised type as raw JSON text, under type 0.
 */
package com.braravel.potato.utils.im.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        // Re-serialising through toJson writes type 0, not the type it was parsed from, so
        // {"type":7,"data":{"a":1}} goes back out as {"type":0,"data":{"a":1}}.
        super(0);
    }

    public final String getContent() {
        return this.content;
    }

    @Override
    public JSONObject packData() {
        // If content does not parse, null is returned, and toJson then omits "data".
        try {
            return JSON.parseObject(this.content);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public void parseData(JSONObject jSONObject) {
        this.content = jSONObject == null ? null : jSONObject.toJSONString();
    }
}
