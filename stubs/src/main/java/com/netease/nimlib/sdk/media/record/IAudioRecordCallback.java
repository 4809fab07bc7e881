package com.netease.nimlib.sdk.media.record;

import java.io.File;

/**
 * Stand-in for NIM's IAudioRecordCallback (the NetEase NIM SDK is not served): what AudioRecorder
 * reports, on the main thread.
 */
public interface IAudioRecordCallback {
    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    void onRecordReachedMaxTime(int maxTime);
}
