package com.braravel.potato.push;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.ui.activity.im.MixPushActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ExitDialog;
import app.sysmessage.SysMessageUtils;
import app.user.login.UserUtils;
import cn.jpush.android.api.CustomMessage;
import standin.ApiServer;

/** Job 36: a custom push handed to the app's receiver, a forced logout, and a tapped IM push. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** The custom message the push service hands over: its payload is the notice as SysMessageBean reads it. */
    public static CustomMessage message(String id, int type, String title, String content) {
        CustomMessage message = new CustomMessage();
        message.messageId = id;
        message.extra = new JSONObject().fluentPut("type", type).fluentPut("title", title).fluentPut("content", content).fluentPut("ex", "{}")
                .fluentPut("timestamp", String.valueOf(System.currentTimeMillis())).toJSONString();
        return message;
    }

    @Test
    public void aPushedNoticeShowsItsNotificationAndIsStoredOnce() throws Exception {
        Screens.signIn("13900001421", "土豆", 2);
        Context context = RuntimeEnvironment.getApplication();
        JPushReceiver receiver = new JPushReceiver();
        receiver.onMessage(context, message("m-1", 1, "官方通知", "欢迎来到土豆"));
        // the push service may hand the same message over again
        receiver.onMessage(context, message("m-1", 1, "官方通知", "欢迎来到土豆"));
        idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("欢迎来到土豆", shadowOf(shown).getContentText().toString());
        assertEquals(1, SysMessageUtils.Companion.getSysMessageUtils(context).findSysMessageFormTime(context, "m-1").size());
        assertEquals(Long.valueOf(1), UserUtils.Companion.getUserUtils(context).getLoginUser().getMsgPushNum().get("1"));
    }

    @Test
    public void aType6PushLogsTheUserOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn("13900001422", "土豆", 2)).setup().get();
        new JPushReceiver().onMessage(main, message("m-2", 6, "下线通知", "您的账号已在其他设备登录"));
        idle();
        assertFalse(UserUtils.Companion.getUserUtils(main).isLogin(main));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }

    @Test
    public void aTappedImPushOpensItsChat() throws Exception {
        Screens.signIn("13900001423", "土豆", 2);
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MixPushActivity.class).putExtra("sessionID", "im42").putExtra("sessionType", "0");
        MixPushActivity push = Robolectric.buildActivity(MixPushActivity.class, tap).setup().get();
        Intent chat = shadowOf(push).getNextStartedActivity();
        if (chat == null) {
            chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        assertTrue(push.isFinishing());
    }
}
