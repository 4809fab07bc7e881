package com.netease.nimlib.sdk.mixpush;

/**
 * Stand-in for NIM's MixPushMessageHandler (the NetEase NIM SDK is not served): the type the app
 * registers; the in-process SDK delivers no push, so it calls nothing on it.
 */
public interface MixPushMessageHandler {
}
