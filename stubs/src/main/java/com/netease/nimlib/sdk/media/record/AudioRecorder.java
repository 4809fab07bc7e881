package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for NIM's AudioRecorder (the NetEase NIM SDK is not served). The microphone is a device
 * that isn't there, so a recording is silence for as long as it ran from start to stop (the device's
 * clock), written as a WAV file in the cache directory whatever record type is asked; that length is
 * reported in milliseconds, as NIM does.
 */
public class AudioRecorder {
    /** 8 kHz 16-bit mono: two bytes a sample. */
    private static final int SAMPLE_RATE = 8000;

    private final Context context;
    private final RecordType recordType;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File audioFile;
    private long startedAt;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.callback = callback;
    }

    public void startRecord() {
        File file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + ".wav");
        try {
            file.createNewFile();
        } catch (IOException e) {
            handler.post(callback::onRecordFail);
            return;
        }
        audioFile = file;
        startedAt = SystemClock.elapsedRealtime();
        handler.post(() -> {
            callback.onRecordReady();
            callback.onRecordStart(file, recordType);
        });
    }

    /** Ends the recording: cancelled drops the file, otherwise it is written and reported with its length. */
    public void completeRecord(boolean cancel) {
        File file = audioFile;
        audioFile = null;
        if (file == null) {
            return;
        }
        if (cancel) {
            file.delete();
            handler.post(callback::onRecordCancel);
            return;
        }
        long length = SystemClock.elapsedRealtime() - startedAt;
        int dataBytes = (int) (length * SAMPLE_RATE / 1000) * 2;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wavHeader(dataBytes));
            out.write(new byte[dataBytes]);
        } catch (IOException e) {
            handler.post(callback::onRecordFail);
            return;
        }
        handler.post(() -> callback.onRecordSuccess(file, length, recordType));
    }

    /** Ends a recording that reached its maximum time: kept when asked to, dropped otherwise. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        completeRecord(!isSuccess);
    }

    /** The 44-byte RIFF/WAVE header of a PCM file, as the format needs. */
    private static byte[] wavHeader(int dataBytes) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataBytes);
        return b.array();
    }
}
