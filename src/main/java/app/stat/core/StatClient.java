package app.stat.core;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.sdk.state.StateListener;

/**
 * Usage statistics, handed on to Umeng (initialised by the launch screen before this).
 */
public final class StatClient {
    private static StatClient instance;
    public final Context context;
    public StateListener listener;

    private StatClient(Context context) {
        this.context = context;
    }

    public static synchronized StatClient get(Context context) {
        if (instance == null) {
            instance = new StatClient(context);
        }
        return instance;
    }

    /**
     * Pages are collected automatically once the statistics start.
     */
    public void init() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }
}
