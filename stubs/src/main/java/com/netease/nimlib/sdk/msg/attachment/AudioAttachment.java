package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for NIM's AudioAttachment (the NetEase NIM SDK is not served): a voice clip and its
 * length in milliseconds.
 */
public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment() {
    }

    @Override
    protected void save(JSONObject json) throws JSONException {
        super.save(json);
        json.put("dur", duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
