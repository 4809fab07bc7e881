package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for NIM's AudioPlayer (the NetEase NIM SDK is not served). The speaker is a device that
 * isn't there, so playing a clip reports its completion on the main thread; stop() before then
 * cancels it.
 */
public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion;

    public AudioPlayer(Context context, String filePath, OnPlayListener listener) {
        this.completion = listener::onCompletion;
    }

    public void start(int audioStreamType) {
        handler.post(completion);
    }

    public void stop() {
        handler.removeCallbacks(completion);
    }
}
