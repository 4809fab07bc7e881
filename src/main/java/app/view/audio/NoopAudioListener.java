package app.view.audio;

/**
 * One shared stateless instance is enough, so use INSTANCE rather than constructing new ones.
 */
public final class NoopAudioListener implements l.o0.a.a {
  public static final NoopAudioListener INSTANCE = new NoopAudioListener();

  // Intentionally does nothing.
  @Override public void a(Object obj) {
  }
}
