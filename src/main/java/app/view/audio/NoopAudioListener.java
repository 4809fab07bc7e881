/*
 * Stateless Action over a list of permission strings whose onAction ignores its input; INSTANCE is
 * a shared singleton.
 */
package app.view.audio;

import com.yanzhenjie.permission.Action;

import java.util.List;

public final class NoopAudioListener implements Action<List<String>> {
  public static final NoopAudioListener INSTANCE = new NoopAudioListener();

  // Intentionally does nothing.
  @Override public void onAction(List<String> obj) {
  }
}
