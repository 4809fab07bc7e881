package com.netease.nimlib.sdk.mixpush;

/**
 * Stand-in for NIM's NIMPushClient (the NetEase NIM SDK is not served): accepts the handler and
 * reports nothing by itself.
 */
public final class NIMPushClient {
    private NIMPushClient() {
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
    }
}
