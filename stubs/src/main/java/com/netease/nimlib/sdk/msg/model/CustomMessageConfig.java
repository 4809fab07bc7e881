package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Stand-in for NIM's CustomMessageConfig (the NetEase NIM SDK is not served). Everything is on
 * unless the app turns it off; of these the in-process SDK heeds enableUnreadCount.
 */
public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enableUnreadCount = true;
}
