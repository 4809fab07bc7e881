package app.push.core.settings;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for push set-up work, off the main thread.
 */
public final class PushExecutors {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
