package app.push.core.channel;

import android.app.NotificationManager;

/**
 * The notification channel that IM messages are shown in.
 */
public final class ChannelConfig {
    public String id = "potato_message";
    public String name = "消息通知";
    public int importance = NotificationManager.IMPORTANCE_HIGH;
}
