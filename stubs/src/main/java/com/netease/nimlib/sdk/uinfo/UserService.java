package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for NIM's UserService (the NetEase NIM SDK is not served). The app's server writes
 * profiles into the IM server, so the stand-in server (or a test) puts them here with
 * putUserInfo; an account fetched before that has a bare profile (its account as the name).
 * getUserInfo answers from what was put or fetched, as the real local cache does.
 */
public class UserService {
    private static final Map<String, NimUserInfo> USERS = new HashMap<>();

    public static void putUserInfo(NimUserInfo info) {
        synchronized (USERS) {
            USERS.put(info.getAccount(), info);
        }
    }

    public NimUserInfo getUserInfo(String account) {
        synchronized (USERS) {
            return USERS.get(account);
        }
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> infos = new ArrayList<>();
        synchronized (USERS) {
            for (String account : accounts) {
                infos.add(USERS.computeIfAbsent(account, a -> new NimUserInfo(a, a, null, null, null)));
            }
        }
        return new InvocationFuture<>(200, infos);
    }
}
