/*
 * Stores each login status the NIM SDK reports in MyApp.statusCode. It then either asks ChatHelper
 * to refresh the IM token or, once the status is LOGINED, hands the activity an ErrorInfo with
 * code 15 through onMessageEvent.
 */
package app.ui.observer;

import com.braravel.potato.MyApp;
import com.braravel.potato.ui.activity.MainActivity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.io.Serializable;

import app.helper.ChatHelper;
import app.model.event.ErrorInfo;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStatusObserver implements Observer, Serializable {

    public final MainActivity activity;

    public LoginStatusObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object event) {
        final MainActivity activity = this.activity;
        // The cast assumes the observer is registered for StatusCode events; any other payload
        // throws ClassCastException.
        StatusCode code = (StatusCode) event;
        final int homeIndex = MainActivity.HOME_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MyApp.statusCode = code;
        // A null code gives false here and equals neither UNLOGIN nor LOGINED, so a null status is
        // only stored.
        boolean res = code != null && code.wontAutoLogin();

        // a status that will not log in again by itself, or a logout
        if (res || code == StatusCode.UNLOGIN) {
            ChatHelper.refreshImToken(activity);
        } else if (code == StatusCode.LOGINED) {
            activity.onMessageEvent(new ErrorInfo(15));
        }

    }
}
