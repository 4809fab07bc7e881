package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Stand-in for NIM's AudioPlayer (the NetEase NIM SDK is not served). It plays the clip through the
 * platform's MediaPlayer on the given stream (under Robolectric, its shadow) and reports the end of
 * the clip, or a clip it can't read, to the listener; stop() before the end cancels it.
 */
public class AudioPlayer {
    private final String filePath;
    private final OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context, String filePath, OnPlayListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        stop();
        MediaPlayer media = new MediaPlayer();
        try {
            media.setAudioStreamType(audioStreamType);
            media.setDataSource(filePath);
            media.prepare();
        } catch (IOException | RuntimeException e) {
            media.release();
            listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        media.setOnCompletionListener(done -> {
            stop();
            listener.onCompletion();
        });
        player = media;
        media.start();
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
