package com.netease.nimlib.sdk;

/**
 * Stand-in for NIM's NotificationFoldStyle (the NetEase NIM SDK is not served): the fold style the
 * app sets on its status bar config.
 */
public enum NotificationFoldStyle {
    ALL
}
