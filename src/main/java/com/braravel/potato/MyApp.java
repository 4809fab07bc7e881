package com.braravel.potato;

import android.app.Activity;

import app.base.BaseApplication;

/**
 * The application named in the manifest. Holds the process-wide state that screens and
 * callbacks read through static fields.
 */
public class MyApp extends BaseApplication {
    /** The activity in the foreground, for dialogs that server answers open. */
    public static Activity currentActivity;
    /** The IM session of the chat screen that is open, null when none is. */
    public static String chattingSessionId;
    /** The IM session whose unread count is not raised for new messages. */
    public static String currentSessionId;
}
