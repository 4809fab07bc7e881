/*
 * Handles the config response. A non-null result replaces ConfigHolder.config and goes to the
 * optional listener, and its key list sets two boolean flags in shared preferences. A null result
 * only shows an error toast.
 */
package app.face;

import android.content.Context;

import app.ui.callback.ResFatherCallback;
import app.net.callback.BaseHttpCallback;
import app.base.web.callback.LoadingView;

import com.braravel.potato.mvp.mode.tool.ResFatherMode;

import java.util.ArrayList;
import java.util.List;


public final class ConfigLoadCallback extends BaseHttpCallback<ResFatherMode> {
    public final ResFatherCallback listener;
    public final Context context;

    @Override
    public void onSuccessData(ResFatherMode obj, int i) {
        ResFatherMode resFatherMode = (ResFatherMode) obj;
        if (resFatherMode != null) {
            ConfigHolder.config = resFatherMode;
            ResFatherCallback resFatherCallback = this.listener;
            if (resFatherCallback != null) {
                resFatherCallback.onModeLoaded(resFatherMode);
            }
            // A missing key list counts as empty, so both flags are then stored as false.
            List<String> xianShiKey = resFatherMode.getXianShiKey();
            if (xianShiKey == null) {
                xianShiKey = new ArrayList<>();
            }
            Context context2 = this.context;
            boolean contains = xianShiKey.contains("GUANG_GAO");
            // Mode 0 is Context.MODE_PRIVATE. Each flag is true exactly when its key is in the
            // list; for example, a list holding only GUANG_GAO stores true for GUANG_GAO and false
            // for ZHU_XIAO.
            context2.getSharedPreferences("potato", 0).edit().putBoolean("GUANG_GAO", contains).apply();
            Context context3 = this.context;
            boolean contains2 = xianShiKey.contains("ZHU_XIAO");
            context3.getSharedPreferences("potato", 0).edit().putBoolean("ZHU_XIAO", contains2).apply();
            return;
        }
        showToast("数据异常");
    }

    public ConfigLoadCallback(LoadingView loadingView, ResFatherCallback resFatherCallback, Context context2) {
        super(loadingView, 0, null, 6);
        this.listener = resFatherCallback;
        this.context = context2;
    }
}
