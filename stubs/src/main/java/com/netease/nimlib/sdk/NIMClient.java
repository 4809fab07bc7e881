package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM IM SDK's entry class (the SDK is not served and its server can't be
 * had). Every service is a small in-process replacement whose state lives in memory for the
 * process; messages from other accounts come in through MsgService.receiveMessage.
 */
public final class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static String currentAccount;
    private static StatusCode status = StatusCode.UNLOGIN;

    static {
        SERVICES.put(AuthService.class, new AuthService());
        SERVICES.put(AuthServiceObserver.class, new AuthServiceObserver());
        SERVICES.put(FriendService.class, new FriendService());
        SERVICES.put(MixPushService.class, new MixPushService());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
        SERVICES.put(TeamService.class, new TeamService());
        SERVICES.put(TeamServiceObserver.class, new TeamServiceObserver());
        SERVICES.put(UserService.class, new UserService());
    }

    private NIMClient() {
    }

    /** Nothing to set up in process: the services exist from the start. */
    public static void initSDK() {
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static String getCurrentAccount() {
        return currentAccount;
    }

    /** Kept for AuthService of this stand-in, which lives in another package. */
    public static void setLoginState(String account, StatusCode code) {
        currentAccount = account;
        status = code;
    }

    /** The in-process SDK posts no status bar notifications, so the switches only accept. */
    public static void toggleNotification(boolean on) {
    }

    public static void toggleRevokeMessageNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }
}
