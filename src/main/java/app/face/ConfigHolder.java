/*
 * Holds the last remote config in a static field and starts its fetch; ConfigLoadCallback fills
 * config when the response arrives.
 */
package app.face;

import android.content.Context;

import com.braravel.potato.mvp.mode.tool.ResFatherMode;

import app.ui.callback.ResFatherCallback;
import app.net.ApiClient;
import app.base.web.callback.LoadingView;


public final class ConfigHolder {
    /**
     * Stays null until a fetch succeeds; RegisterPayPresenter falls back to an empty ResFatherMode
     * while it is null.
     */
    public static ResFatherMode config;
    public static ConfigHolder instance;

    public void loadConfig(Context context, ResFatherCallback resFatherCallback) {
        // The request always runs without a loading view.
        ApiClient.postDefaults$default(ApiClient.instance, "https://cdn.example/app/other/config", null, null, new ConfigLoadCallback(null, resFatherCallback, context), false, 16);
    }
}
