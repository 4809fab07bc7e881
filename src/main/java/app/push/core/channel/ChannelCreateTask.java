/*
 * A Runnable that registers one notification channel with the system, using the id, name and
 * importance from a ChannelConfig.
 */
package app.push.core.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Creates the message channel; only run from API 26 on, where channels exist.
 */
public final class ChannelCreateTask implements Runnable {
    public final ChannelConfig config;
    public final Context context;

    public ChannelCreateTask(ChannelConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second channel, so running the
        // task again with the same config changes nothing new.
        manager.createNotificationChannel(new NotificationChannel(config.id, config.name, config.importance));
    }
}
