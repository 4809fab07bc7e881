package app.push.core;

import android.content.Context;

/**
 * Holds the application context that the IM notifications are built with.
 */
public final class NotifyManager {
    public Context context;

    public static final class Holder {
        public static final NotifyManager INSTANCE = new NotifyManager();
    }
}
