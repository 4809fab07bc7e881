package com.netease.nimlib.sdk;

/**
 * Stand-in for NIM's StatusBarNotificationConfig (the NetEase NIM SDK is not served): the fields
 * the app sets. The in-process SDK posts no notifications itself, so it only keeps them.
 */
public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public String notificationSound;
    public boolean notificationFolded;
    public NotificationFoldStyle notificationFoldStyle;
    public boolean downTimeEnableNotification;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean hideContent;
    public boolean ring;
    public boolean vibrate;
    public boolean showBadge;
}
