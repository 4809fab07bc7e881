package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for NIM's FileAttachment (the NetEase NIM SDK is not served): a file that goes with a
 * message. Nothing is uploaded in process, so the local path is all there is; the JSON form keeps
 * every field so that the attachment reads back the same.
 */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String url;
    protected String displayName;
    protected String extension;
    protected String nosTokenSceneKey;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        try {
            load(new JSONObject(attach));
        } catch (JSONException ignored) {
            // An attachment that isn't JSON leaves every field empty.
        }
    }

    /** Reads the fields back from the JSON form; subclasses add theirs. */
    protected void load(JSONObject json) {
        path = json.optString("path", null);
        size = json.optLong("size");
        url = json.optString("url", null);
        displayName = json.optString("name", null);
        extension = json.optString("ext", null);
    }

    protected void save(JSONObject json) throws JSONException {
        json.putOpt("path", path).put("size", size).putOpt("url", url).putOpt("name", displayName).putOpt("ext", extension);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            save(json);
        } catch (JSONException ignored) {
            // put only refuses NaN and infinite numbers, which these fields never hold.
        }
        return json.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Where a downloaded copy would be kept: with nothing to download, the local path. */
    public String getPathForSave() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getNosTokenSceneKey() {
        return nosTokenSceneKey;
    }

    public void setNosTokenSceneKey(String nosTokenSceneKey) {
        this.nosTokenSceneKey = nosTokenSceneKey;
    }
}
