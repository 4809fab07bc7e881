package com.braravel.potato;

import android.app.Activity;
import android.os.Bundle;

import com.netease.nimlib.sdk.StatusCode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.ClassicFooterFactory;
import app.adapter.LoadingIndicatorFactory;
import app.base.BaseApplication;
import app.util2.ActivityStackKt;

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
    /** The IM client's last login status, as its observer reported it. */
    public static StatusCode statusCode;
    /** The screen whose being alive lets BaseActivity run the update check. */
    public static Activity skipFormat;

    static {
        // Every SmartRefreshLayout gets its header and footer from these, before any layout is made.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(LoadingIndicatorFactory.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(ClassicFooterFactory.INSTANCE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps currentActivity and the activity stack that finishActivity walks up to date.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStackKt.activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackKt.activities.remove(activity);
                if (currentActivity == activity) currentActivity = null;
            }
        });
    }
}
