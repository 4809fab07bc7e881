/*
 * Text view acting as a press-to-record button that also receives audio-record and index
 * callbacks. On touch down it disarms cancelling and checks the audio-recording permission and
 * both external-storage permissions. If any is missing, it requests all three through
 * AndPermission, with NoopRecordListener on grant and a TextPermissionToast on denial. During a
 * move, cancelArmed records whether the finger is more than 100 pixels above the view, and run()
 * hides hideTarget when the view is posted as a Runnable.
 */
package app.view.audio;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

import app.ui.chat.FileCallback;
import app.ui.chat.IndexCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public final class RecordButtonView extends AppCompatTextView implements IAudioRecordCallback, IndexCallback, Runnable {
  public ImageView hideTarget;
  public Activity activity;
  public FileCallback recordController;
  /**
   * Set when a move goes more than 100 pixels above the view's top. Cleared on touch down and when
   * a later move is back within that distance.
   */
  public boolean cancelArmed;

  protected RecordButtonView() {
    super(null);
  }

  @Override public void onRecordReady() {
  }

  @Override public void onRecordStart(File audioFile, RecordType recordType) {
    throw null;
  }

  @Override public void onIndexChanged(int index) {
    throw null;
  }

  @Override public void onRecordSuccess(File file, long l, RecordType recordType) {
    throw null;
  }

  @Override public void onRecordFail() {
    throw null;
  }

  @Override public void onRecordCancel() {
    throw null;
  }

  @Override public void onRecordReachedMaxTime(int i) {
  }

  /**
   * Runnable body, so the view can be posted to a handler to hide hideTarget later; a null target
   * is skipped.
   */
  @Override public void run() {
    if (hideTarget != null) hideTarget.setVisibility(GONE);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Boxing the action lets a null event be handled as a null action rather than a crash; action
    // 0 is ACTION_DOWN and 2 is ACTION_MOVE.
    Integer action = event != null ? event.getAction() : null;
    if (action == null || action != 0) {
      if (action != null && action == 2) {
        // Dragging above the button arms cancelling.
        if (event.getY() < -100) {
          cancelArmed = true;
          throw null;
        }
        if (cancelArmed) {
          cancelArmed = false;
          throw null;
        }
      } else if (action != null && action == MotionEvent.ACTION_UP) {
        event.getY();
        throw null;
      } else if (action != null) if (action == MotionEvent.ACTION_CANCEL) {
        throw null;
      }
    } else {
      int RECORD_AUDIO_PERMISSION = 0;
      // Each new press starts with cancelling disarmed, whatever the previous gesture left.
      cancelArmed = false;
      int record_audio_permission = ContextCompat
          .checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
      boolean granted = (record_audio_permission == PackageManager.PERMISSION_GRANTED);
      RECORD_AUDIO_PERMISSION = ContextCompat
          .checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
      boolean write_storage_ok = (RECORD_AUDIO_PERMISSION == PackageManager.PERMISSION_GRANTED);
      RECORD_AUDIO_PERMISSION = ContextCompat
          .checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
      boolean read_storage_ok = (RECORD_AUDIO_PERMISSION == PackageManager.PERMISSION_GRANTED);

      // The request below is skipped only when all three checks pass.
      if (granted && write_storage_ok && read_storage_ok) {
        throw null;
      }
      RuntimeOption requestPermission = AndPermission.with(activity).runtime();
      // All three permissions are requested together, even if only one is missing, so one request
      // covers any combination of missing ones.
      String[][] permissions = {{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}};
      PermissionRequest request = requestPermission.permission(permissions);
      PermissionRequest permissionRequest = request;
      permissionRequest.onGranted(NoopRecordListener.INSTANCE);
      permissionRequest.onDenied(new TextPermissionToast(this));
      permissionRequest.start();
    }
    // Returning true for every action, including unhandled ones, consumes the event so later moves
    // and the release are delivered to this view.
    return true;
  }
}
