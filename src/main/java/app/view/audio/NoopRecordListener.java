/*
 * Shared stateless Action that ignores its permission list; RecordButtonView registers INSTANCE as
 * the granted callback.
 */
package app.view.audio;

import com.yanzhenjie.permission.Action;

import java.util.List;

public final class NoopRecordListener implements Action<List<String>> {
  public static final NoopRecordListener INSTANCE = new NoopRecordListener();

  // Intentionally does nothing.
  @Override public void onAction(List<String> obj) {
  }
}
