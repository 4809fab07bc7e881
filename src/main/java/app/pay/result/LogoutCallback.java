/*
 * After the server confirms the request, clears the local login, logs out of the NIM service,
 * opens CancellationSucAct and finishes SettingAct. The loading view passed in is handed to the
 * base callback.
 */
package app.pay.result;

import android.content.Context;
import android.content.Intent;

import com.braravel.potato.ui.activity.tool.CancellationSucAct;
import com.braravel.potato.ui.activity.user.SettingAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.user.login.UserUtils;
import app.util2.ActivityStackKt;

public final class LogoutCallback extends BaseHttpCallback<String> {
    public final Context context;

    @Override
    public void onSuccessData(String data, int code) {
        // The local login is cleared before the IM logout and the screen change.
        UserUtils.Companion.getUserUtils(context).loginOut(context);
        NIMClient.getService(AuthService.class).logout();
        context.startActivity(new Intent(context, CancellationSucAct.class));
        ActivityStackKt stack = ActivityStackKt.instance;
        ActivityStackKt.finishActivity(SettingAct.class);
    }

    public LogoutCallback(LoadingView loading, Context context) {
        super(loading, 0, null, 6);
        this.context = context;
    }
}
