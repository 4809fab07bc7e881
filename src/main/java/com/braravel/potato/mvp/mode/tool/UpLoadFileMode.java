/*
 * Holds per-file values, namely a local path, key, token, height, width and type, plus a boolean
 * flag, all through plain accessors with no logic.
 */
package com.braravel.potato.mvp.mode.tool;

import androidx.annotation.Keep;

/**
 * Keep tells the Android shrinker to retain this class and its members, so code that reaches them
 * by name still finds them after minification.
 */
@Keep
public class UpLoadFileMode {

    private String fileKey;
    private int height;
    /**
     * Starts false; the accessors are named isUpLoad and setUpLoad, so bean tools see the property
     * as upLoad.
     */
    private boolean isUpLoad = false;
    private String loctionPath;
    private String token;
    private int type;
    private int width;

    public String getFileKey() {
        return this.fileKey;
    }

    public int getHeight() {
        return this.height;
    }

    public String getLoctionPath() {
        return this.loctionPath;
    }

    public String getToken() {
        return this.token;
    }

    public int getType() {
        return this.type;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isUpLoad() {
        return this.isUpLoad;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLoctionPath(String loctionPath) {
        this.loctionPath = loctionPath;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpLoad(boolean isUpLoad) {
        this.isUpLoad = isUpLoad;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
