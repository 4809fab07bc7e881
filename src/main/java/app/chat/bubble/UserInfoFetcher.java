/*
 * Turns an IM user profile into the app's numeric user id plus the IM account, and hands both to
 * userIdCallback. The id is read from the profile's extension map under "userId" and must be an
 * Integer or Long. A null profile, a missing or non-numeric id, or a null account each post a
 * toast with the fixed error text instead. The success path returns before disLoading, so the
 * loading view is dismissed only on those error paths.
 */
package app.chat.bubble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

import app.util2.ToastRunnable;
import app.base.web.callback.LoadingView;
import app.ui.chat.ImUserCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserInfoFetcher implements ImUserCallback {
    public final LoadingView baseView;
    public final Context context;
    public final Function2<Long, String, Unit> userIdCallback;

    public UserInfoFetcher(Context context, LoadingView baseView, Function2<? super Long, ? super String, Unit> userIdCallback) {
        this.context = context;
        this.baseView = baseView;
        this.userIdCallback = (Function2<Long, String, Unit>) userIdCallback;
    }

    @Override // app.ui.chat.ImUserCallback
    public void onImUserSuc(NimUserInfo param) {
        Map<String, Object> extensionMap;
        Object userId = null;
        if (param == null) {
            Context context = this.context;
            if (context != null && !TextUtils.isEmpty("数据异常")) {
                // The toast is posted through a main-looper Handler, so it is shown on the UI
                // thread whatever thread delivered the profile.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, "数据异常", 0));
            }
        } else {
            Map<String, Object> extension = param.getExtensionMap();
            if (extension == null) {
                // A profile with no extension map is treated as an empty map, so the lookup yields
                // null and ends in the error branch.
                extensionMap = new HashMap<>();
            } else {
                extensionMap = extension;
            }
            Object obj = extensionMap.get("userId");
            if (obj != null) {
                userId = obj;
            }
            // Only Integer and Long pass; a String "42", a Double or a missing key all end in the
            // error toast.
            if (!(userId instanceof Long) && !(userId instanceof Integer)) {
                Context context2 = this.context;
                if (context2 != null && !TextUtils.isEmpty("数据异常")) {
                    new Handler(Looper.getMainLooper()).post(new ToastRunnable(context2, "数据异常", 0));
                }
            } else if (param.getAccount() != null) {
                if (userId instanceof Integer) {
                    // An Integer is widened to Long; for example, 42 is passed as 42L with the
                    // account.
                    this.userIdCallback.invoke(Long.valueOf(((Number) userId).intValue()), param.getAccount());
                } else if (userId instanceof Long) {
                    this.userIdCallback.invoke((Long) userId, param.getAccount());
                }
                return;
            } else {
                Context context3 = this.context;
                if (context3 != null && !TextUtils.isEmpty("数据异常")) {
                    new Handler(Looper.getMainLooper()).post(new ToastRunnable(context3, "数据异常", 0));
                }
            }
        }
        // Reached only after one of the three error toasts.
        this.baseView.disLoading();
    }
}
