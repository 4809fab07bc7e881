/*
 * Reacts to a system message that reports the session was taken over. Only a message of type 6
 * acts: it clears the local login through UserUtils, logs out of the IM auth service, then shows
 * an ExitDialog over the current activity when one is available.
 */
package app.net;

import android.app.Activity;

import com.braravel.potato.MyApp;
import com.braravel.potato.bd.sys.SysMessageBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.base.BaseApplication;
import app.dialog.ExitDialog;
import app.user.login.UserUtils;

public final class ForceLogoutTask implements Runnable {
    public final SysMessageBean sysMessage;

    public ForceLogoutTask(SysMessageBean sysMessageBean) {
        this.sysMessage = sysMessageBean;
    }

    /**
     * 被挤下线
     */
    @Override
    public final void run() {
        SysMessageBean message = sysMessage;

        Integer type = message.getType();
        // A null type or any other value leaves the session untouched.
        if (type != null && type == 6) {

            UserUtils.Companion.getUserUtils(BaseApplication.appContext).loginOut(BaseApplication.appContext);
            NIMClient.getService(AuthService.class).logout();

            Activity activity = MyApp.currentActivity;

            // 检查Activity是否不为空且未销毁
            if (activity != null && !activity.isFinishing()) {
                // The dialog needs a live activity window. Without one, the logout still happens
                // but nothing is shown.
                ExitDialog exitDialog = new ExitDialog(activity);
                exitDialog.show();
            }
        }
    }
}
