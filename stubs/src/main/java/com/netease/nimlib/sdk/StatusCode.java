package com.netease.nimlib.sdk;

/**
 * Stand-in for NIM's StatusCode (the NetEase NIM SDK is not served): the in-process login only
 * reaches these two states.
 */
public enum StatusCode {
    UNLOGIN,
    LOGINED;

    /** Neither state is a kick-out or a refused password, so the SDK would log in again by itself. */
    public boolean wontAutoLogin() {
        return false;
    }
}
