package com.netease.nimlib.sdk.media.player;

/**
 * Stand-in for NIM's OnPlayListener (the NetEase NIM SDK is not served): what AudioPlayer reports,
 * on the main thread; the app also calls onError itself.
 */
public interface OnPlayListener {
    void onCompletion();

    void onError(String error);
}
