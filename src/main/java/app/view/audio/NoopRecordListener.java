package app.view.audio;

/**
 * This is stateless. RecordButtonView assigns INSTANCE to its permission request as the no-op
 * callback.
 */
public final class NoopRecordListener implements l.o0.a.a {
  public static final NoopRecordListener INSTANCE = new NoopRecordListener();

  // Intentionally does nothing.
  @Override public void a(Object obj) {
  }
}
