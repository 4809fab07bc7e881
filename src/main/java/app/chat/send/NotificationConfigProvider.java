/*
 * Builds the NIM StatusBarNotificationConfig, stores it in the static notificationConfig and
 * returns it. Fixed choices cover LaunchAct as entrance, icon, colour, the default notification
 * sound, folding with style ALL, LED, badge and downtime notification. The user's settings decide
 * whether content is hidden and whether to ring or vibrate.
 */
package app.chat.send;

import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;

import com.braravel.potato.bd.setting.UserSettingBean;
import com.braravel.potato.ui.activity.LaunchAct;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import app.user.setting.UserSettingUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationConfigProvider {
    /**
     * Null until the first createNotificationConfig call. Each call replaces it with a new object.
     */
    public static StatusBarNotificationConfig notificationConfig;

    public static final StatusBarNotificationConfig createNotificationConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Settings are read once per call. A later change to them takes effect only after this
        // method runs again.
        UserSettingBean userSetting = UserSettingUtils.Companion.getUserUtils(context).getUserSetting(context);
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        // The field is set before any option, and the later steps reread it, so all of them fill
        // this same object.
        notificationConfig = statusBarNotificationConfig;
        statusBarNotificationConfig.notificationEntrance = LaunchAct.class;
        // notification small icon resource id
        statusBarNotificationConfig.notificationSmallIconId = 2131624262;
        statusBarNotificationConfig.notificationColor = 16777215;
        // The sound is stored as the path of the system default notification ringtone URI.
        statusBarNotificationConfig.notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).getPath();
        StatusBarNotificationConfig statusBarNotificationConfig3 = notificationConfig;
        if (statusBarNotificationConfig3 != null) {
            statusBarNotificationConfig3.notificationFolded = true;
        }
        if (statusBarNotificationConfig3 != null) {
            statusBarNotificationConfig3.notificationFoldStyle = NotificationFoldStyle.ALL;
        }
        StatusBarNotificationConfig statusBarNotificationConfig4 = notificationConfig;
        if (statusBarNotificationConfig4 != null) {
            statusBarNotificationConfig4.downTimeEnableNotification = true;
        }
        if (statusBarNotificationConfig4 != null) {
            // LED: green, on for 1000 ms and off for 1500 ms, so one blink cycle lasts 2.5 s.
            statusBarNotificationConfig4.ledARGB = Color.GREEN;
        }
        if (statusBarNotificationConfig4 != null) {
            statusBarNotificationConfig4.ledOnMs = 1000;
        }
        if (statusBarNotificationConfig4 != null) {
            statusBarNotificationConfig4.ledOffMs = 1500;
        }
        if (statusBarNotificationConfig4 != null) {
            // This is the inverse of the show-detail setting: with detail turned off, hideContent
            // becomes true.
            statusBarNotificationConfig4.hideContent = !userSetting.isShowNotifyDetail();
        }
        StatusBarNotificationConfig statusBarNotificationConfig5 = notificationConfig;
        if (statusBarNotificationConfig5 != null) {
            statusBarNotificationConfig5.ring = userSetting.isShowNotifyRing();
        }
        StatusBarNotificationConfig statusBarNotificationConfig6 = notificationConfig;
        if (statusBarNotificationConfig6 != null) {
            statusBarNotificationConfig6.vibrate = userSetting.isShowNotifyVibrate();
        }
        StatusBarNotificationConfig statusBarNotificationConfig7 = notificationConfig;
        if (statusBarNotificationConfig7 != null) {
            statusBarNotificationConfig7.showBadge = true;
        }
        // Returns the same object that notificationConfig now holds.
        return statusBarNotificationConfig7;
    }
}
