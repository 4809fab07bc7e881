package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for NIM's AudioRecorder (the NetEase NIM SDK is not served). The microphone is a device
 * that isn't there, so a recording is one second of silence, written as a WAV file in the cache
 * directory whatever record type is asked; its length is reported in milliseconds, as NIM does.
 */
public class AudioRecorder {
    /** One second of 8 kHz 16-bit mono. */
    private static final int SAMPLE_RATE = 8000;
    private static final int DATA_BYTES = SAMPLE_RATE * 2;

    private final Context context;
    private final RecordType recordType;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File audioFile;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.callback = callback;
    }

    public void startRecord() {
        File file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wavHeader());
            out.write(new byte[DATA_BYTES]);
        } catch (IOException e) {
            handler.post(callback::onRecordFail);
            return;
        }
        audioFile = file;
        handler.post(() -> {
            callback.onRecordReady();
            callback.onRecordStart(file, recordType);
        });
    }

    /** Ends the recording: cancelled drops the file, otherwise it is reported with its length. */
    public void completeRecord(boolean cancel) {
        File file = audioFile;
        audioFile = null;
        if (file == null) {
            return;
        }
        if (cancel) {
            file.delete();
            handler.post(callback::onRecordCancel);
        } else {
            handler.post(() -> callback.onRecordSuccess(file, 1000L, recordType));
        }
    }

    /** Ends a recording that reached its maximum time: kept when asked to, dropped otherwise. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        completeRecord(!isSuccess);
    }

    /** The 44-byte RIFF/WAVE header of a PCM file, as the format needs. */
    private static byte[] wavHeader() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + DATA_BYTES).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(DATA_BYTES);
        return b.array();
    }
}
