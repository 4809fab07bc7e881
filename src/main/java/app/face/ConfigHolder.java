package app.face;

import android.content.Context;

import com.braravel.potato.mvp.mode.tool.ResFatherMode;

import app.ui.callback.ResFatherCallback;
import app.net.ApiClient;
import app.base.web.callback.LoadingView;

import kotlin.Metadata;

/**
 * Holds the last config stored by ConfigLoadCallback. config stays null until a load succeeds.
 */
@Metadata
public final class ConfigHolder {
    public static ResFatherMode config;
    public static ConfigHolder instance;

    /**
     * Returns nothing; the result reaches only resFatherCallback and ConfigHolder.config.
     */
    public static void loadConfig$default(ConfigHolder configHolder, Context context, ResFatherCallback resFatherCallback, LoadingView loadingView, int i) {
        int loadingMask = i & 4;
        // The request always runs without a loading view.
        ApiClient.postDefaults$default(ApiClient.instance, "https://cdn.example/app/other/config", null, null, new ConfigLoadCallback(null, resFatherCallback, context), false, 16);
    }
}
