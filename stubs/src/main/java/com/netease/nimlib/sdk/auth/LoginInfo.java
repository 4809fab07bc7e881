package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * Stand-in for NIM's LoginInfo (the NetEase NIM SDK is not served): the account and token the app
 * logs in with.
 */
public class LoginInfo implements Serializable {
    private final String account;

    /** There is no IM server to check the token against, so it isn't kept. */
    public LoginInfo(String account, String token) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
