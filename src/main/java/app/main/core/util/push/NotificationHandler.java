package app.main.core.util.push;

import android.content.Context;
import android.content.Intent;

import com.braravel.potato.ui.activity.LaunchAct;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

import app.user.login.UserUtils;

/**
 * Routes a tapped IM push (through MixPushActivity) to the chat its payload names.
 */
public final class NotificationHandler {

    /**
     * The payload names the session in "sessionID" and its kind in "sessionType" (1 for a team).
     * Without a signed-in user or a session, the launcher opens, which signs in and routes on.
     */
    public void onNotificationClicked(Context context, Map<String, String> payload) {
        String sessionId = payload.get("sessionID");
        if (sessionId != null && UserUtils.Companion.getUserUtils(context).isLogin(context)) {
            SessionTypeEnum type = "1".equals(payload.get("sessionType")) ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
            ChatAct.Companion.startChat(context, sessionId, null, type);
            return;
        }
        Intent intent = new Intent(context, LaunchAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
