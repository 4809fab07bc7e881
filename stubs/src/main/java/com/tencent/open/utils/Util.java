package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the QQ Open SDK's Util (com.tencent.open, not served): the helpers the app calls. */
public final class Util {
    private Util() {
    }

    public static JSONObject parseJson(String json) throws JSONException {
        return new JSONObject(json);
    }

    /** The login request code is the only one the app starts. */
    public static String getActionFromRequestCode(int requestCode) {
        return requestCode == 11101 ? "action_login" : null;
    }

    public static byte[] getBytesUTF8(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
