package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for NIM's NimUserInfo (the NetEase NIM SDK is not served): an account's profile as the
 * IM server keeps it. A name or avatar never set reads as an empty text, as NIM answers it. The
 * extension map holds what the app's server put there.
 */
public class NimUserInfo implements Serializable {
    private final String account;
    private final String name;
    private final String avatar;
    private final String signature;
    private final Map<String, Object> extensionMap;

    public NimUserInfo(String account, String name, String avatar, String signature, Map<String, Object> extensionMap) {
        this.account = account;
        this.name = name != null ? name : "";
        this.avatar = avatar != null ? avatar : "";
        this.signature = signature;
        this.extensionMap = extensionMap != null ? extensionMap : new HashMap<>();
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public Map<String, Object> getExtensionMap() {
        return extensionMap;
    }
}
