/*
 * Implements a hold-to-talk voice button on top of the NIM AudioRecorder. A press first checks the
 * microphone and storage permissions and either requests them or starts recording and the optional
 * chronometer; moving above the button switches to a cancel look, and releasing completes or
 * discards the recording depending on finger height. The recorder then calls back into this view,
 * which resets the button and status text and hands accepted files to recordCallback. The timer,
 * statusText, activity and recordCallback fields are public and assigned from outside, and the
 * recorder and dialog both hold this view as their callback.
 */
package com.braravel.potato.view.im;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;
import java.util.LinkedHashMap;

import app.ui.chat.FileCallback;
import app.ui.chat.IndexCallback;
import app.dialog.message.SendMessageDialog;
import app.view.audio.AudioPermissionToast;
import app.view.audio.NoopAudioListener;
import app.util.text.AppHelpers;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public final class AudioView extends AppCompatImageView implements IAudioRecordCallback, IndexCallback, Runnable {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in the constructor with this view as its callback, so every record event comes back
     * to the methods below.
     */
    public AudioRecorder recorder;

    public Activity activity;

    /**
     * Optional; every use of timer and statusText is null-checked, so the button also works
     * without them.
     */
    public Chronometer timer;

    public SendMessageDialog timeoutDialog;

    public TextView statusText;

    /**
     * Receives the file and its length only when onRecordSuccess accepts the recording.
     */
    public FileCallback recordCallback;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
        // AAC format with 120 passed as the maximum duration; reaching it triggers
        // onRecordReachedMaxTime.
        recorder = new AudioRecorder(context, RecordType.AAC, 120, this);
        // The dialog gets this view as its IndexCallback, which is how onIndexChanged is reached.
        timeoutDialog = new SendMessageDialog(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null event maps to a null action, which matches no branch and is still consumed.
        Integer action = event != null ? event.getAction() : null;
        // Action 0 is ACTION_DOWN, and 0 from checkSelfPermission means PERMISSION_GRANTED.
        if (action != null && action == 0) {
            boolean hasAudioPermission = ContextCompat.checkSelfPermission(getContext(),
                    "android.permission.RECORD_AUDIO") == 0;
            boolean hasWritePermission = ContextCompat.checkSelfPermission(getContext(),
                    "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            boolean hasReadPermission = ContextCompat.checkSelfPermission(getContext(),
                    "android.permission.READ_EXTERNAL_STORAGE") == 0;
            // If any of the three permissions is missing, this press only asks for them and
            // records nothing, so the user has to press again after granting; granting runs a
            // listener that does nothing and denial runs AudioPermissionToast.
            if (!hasAudioPermission || !hasWritePermission || !hasReadPermission) {
                RuntimeOption builder = AndPermission.with(activity).runtime();
                String[][] rights = {
                        {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"},
                };
                PermissionRequest request = builder.permission(rights);
                NoopAudioListener noopListener = NoopAudioListener.INSTANCE;
                PermissionRequest baseRequest = request;
                baseRequest.onGranted(noopListener);
                baseRequest.onDenied(new AudioPermissionToast(this));
                baseRequest.start();
            } else {
                // Recording starts before the UI switches; resetting the chronometer base to now
                // makes it count from zero on each press.
                recorder.startRecord();
                setBackgroundResource(R.mipmap.im_input_audio_buttonlong);
                TextView textView = statusText;
                if (textView != null) {
                    textView.setText("松开发送，上滑取消");
                }
                Chronometer chronometer = timer;
                if (chronometer != null) {
                    chronometer.setVisibility(View.VISIBLE);
                }
                Chronometer chronometer2 = timer;
                if (chronometer2 != null) {
                    chronometer2.setBase(SystemClock.elapsedRealtime());
                }
                Chronometer chronometer3 = timer;
                if (chronometer3 != null) {
                    chronometer3.start();
                }
            }
        } else {
            boolean flag;
            // Sliding more than 100px above the button cancels the recording.
            if (action != null && action == 2) {
                // Action 2 is ACTION_MOVE; y is relative to this view, so negative values are
                // above its top edge, e.g. y = -150 shows the cancel look and moving back to y =
                // -40 restores the recording look.
                float y = event.getY();
                if (y < -100.0) {
                    setBackgroundResource(R.mipmap.im_input_audio_buttoncancel);
                    TextView textView = statusText;
                    if (textView != null) {
                        textView.setText("松开取消");
                    }
                } else {
                    setBackgroundResource(R.mipmap.im_input_audio_buttonlong);
                    TextView textView = statusText;
                    if (textView != null) {
                        textView.setText("松开发送，上滑取消");
                    }
                }
            } else if (action != null && action == 1) {
                // Action 1 is ACTION_UP; the same -100 threshold decides the cancel flag, e.g.
                // releasing at y = -120 passes true and discards the recording.
                float y = event.getY();
                flag = y < -100.0;
                recorder.completeRecord(flag);
                Chronometer chronometer = timer;
                if (chronometer != null) {
                    chronometer.stop();
                }
                Chronometer chronometer2 = timer;
                if (chronometer2 != null) {
                    chronometer2.setVisibility(View.GONE);
                }
            } else if (action != null && action == 3) {
                // Action 3 is ACTION_CANCEL, where the gesture ends without a release, so the
                // recording is always discarded.
                recorder.completeRecord(true);
                Chronometer chronometer = timer;
                if (chronometer != null) {
                    chronometer.stop();
                }
                Chronometer chronometer2 = timer;
                if (chronometer2 != null) {
                    chronometer2.setVisibility(View.GONE);
                }
            }
        }
        // Returning true for every action keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public void run() {

    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        setBackgroundResource(R.mipmap.im_input_audio_buttonlong);
        TextView textView = statusText;
        if (textView != null) {
            textView.setText("松开发送，上滑取消");
        }
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Recordings of length 1 or less, or without a file, are dropped and their file deleted;
        // the button returns to idle and recordCallback is not called.
        if (audioLength <= 1 || audioFile == null) {
            if (audioFile != null && audioFile.exists()) {
                audioFile.delete();
            }
            setBackgroundResource(R.mipmap.im_input_audio_button);
            if (statusText != null) {
                statusText.setText("按住说话");
            }
            return;
        }
        FileCallback callback = recordCallback;
        if (callback != null) {
            // The file is handed on as is and is not deleted here afterwards.
            callback.onFileProgress(audioFile, audioLength);
        }
        setBackgroundResource(R.mipmap.im_input_audio_button);
        TextView textView = statusText;
        if (textView != null) {
            textView.setText("按住说话");
        }
    }

    /**
     * Resets the button to idle before showing the failure message on the main looper.
     */
    @Override
    public void onRecordFail() {
        setBackgroundResource(R.mipmap.im_input_audio_button);
        TextView textView = statusText;
        if (textView != null) {
            textView.setText("按住说话");
        }
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty("录音失败，请重试")) {
            AppHelpers.postContextTask(context, "录音失败，请重试", 0, new Handler(Looper.getMainLooper()));
        }
    }

    @Override
    public void onRecordCancel() {
        setBackgroundResource(R.mipmap.im_input_audio_button);
        TextView textView = statusText;
        if (textView != null) {
            textView.setText("按住说话");
        }
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        SendMessageDialog dialog = timeoutDialog;
        if (dialog != null) {
            dialog.show();
            // The dialog is given the recorder's limit as its count after it is shown.
            dialog.count = maxTime;
        }
    }

    @Override
    public void onIndexChanged(int count) {
        // Called back by timeoutDialog; the dialog's count is passed to handleEndRecord along with
        // true.
        recorder.handleEndRecord(true, count);
    }
}
