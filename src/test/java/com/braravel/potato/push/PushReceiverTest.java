/*
 * Checks the app's push handling from the outside in. Each test starts ApiServer, clears any login
 * left by an earlier test, and signs a user in through the login screen. It then feeds a message
 * in and checks the result. Custom notices go through PushService to the alias stored on the
 * server's user record, and the forced-logout notice goes through ApiServer.push. A tapped
 * phone-maker push is simulated by resolving its deep-link and action intents against the
 * manifest. Screens.await polls because replies arrive on another thread.
 */
package com.braravel.potato.push;

import static com.braravel.potato.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.ui.activity.im.MixPushActivity;
import com.braravel.potato.ui.activity.user.NoticeSysAct;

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
import standin.ApiServer;
import standin.PushService;

/** A custom push handed to the app's receiver by the push service, a forced logout, and a tapped IM push. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // loggedOut also drops the static EventBus instance and the location helper that screens
        // in an earlier test of the same process held, so each test starts unauthenticated.
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** The payload of a custom message as the app's server sends it: the notice as SysMessageBean reads it. */
    static String payload(int type, String title, String content) {
        // ex is an empty JSON object serialized as a string, and timestamp is the current time in
        // milliseconds as a decimal string rather than a number.
        return new JSONObject().fluentPut("type", type).fluentPut("title", title).fluentPut("content", content).fluentPut("ex", "{}")
                .fluentPut("timestamp", String.valueOf(System.currentTimeMillis())).toJSONString();
    }

    @Test
    public void aPushedNoticeShowsItsNotificationAndIsStoredOnce() throws Exception {
        Screens.signIn("13900001421", "土豆", 2);
        Context context = RuntimeEnvironment.getApplication();
        // the push service reaches the device by the alias its login set, and may hand the same message over again
        String alias = ApiServer.user("13900001421").getString("pushUserId");
        // The same message id m-1 is sent twice: the assertions below expect one stored notice and
        // a type-1 count of 1, even though a notification may be posted for each delivery.
        PushService.send(alias, "m-1", payload(1, "官方通知", "欢迎来到土豆"));
        PushService.send(alias, "m-1", payload(1, "官方通知", "欢迎来到土豆"));
        SysMessageUtils messages = SysMessageUtils.Companion.getSysMessageUtils(context);
        // The wait ends once a stored notice with id m-1 exists; the notification checks that
        // follow rely on it being posted by then.
        await(() -> !messages.findSysMessageFormTime(context, "m-1").isEmpty());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted; its content text must be the payload's
        // content field.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("欢迎来到土豆", shadowOf(shown).getContentText().toString());
        assertEquals(1, messages.findSysMessageFormTime(context, "m-1").size());
        // getMsgPushNum maps the notice type, as a string key, to a count; type 1 must have been
        // counted once despite the repeated delivery.
        assertEquals(Long.valueOf(1), UserUtils.Companion.getUserUtils(context).getLoginUser().getMsgPushNum().get("1"));
        // both notifications still open the notices when tapped, one after the other
        for (Notification each : shadowOf(manager).getAllNotifications()) each.contentIntent.send();
        // Each send started an activity from the application context; the two
        // getNextStartedActivity calls consume those intents in order, and both must name
        // NoticeSysAct.
        assertEquals(NoticeSysAct.class.getName(), shadowOf((android.app.Application) context).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NoticeSysAct.class.getName(), shadowOf((android.app.Application) context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aType6PushLogsTheUserOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn("13900001422", "土豆", 2)).setup().get();
        // Type 6 is the forced-logout notice: the app must clear its stored login and show
        // ExitDialog.
        ApiServer.push("13900001422", 6, "下线通知", "您的账号已在其他设备登录");
        // The dialog appearing is the signal to stop waiting; isLogin is read only afterwards, so
        // the logout must have happened before the dialog shows.
        await(() -> ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertFalse(UserUtils.Companion.getUserUtils(main).isLogin(main));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }

    @Test
    public void aTappedImPushOpensItsChat() throws Exception {
        Screens.signIn("13900001423", "土豆", 2);
        Context context = RuntimeEnvironment.getApplication();
        // the phone maker's push service opens the deep link ChatAct put in the push, or its action
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("pushscheme://com.huawei.codelabpush/deeplink?sessionID=im42&sessionType=0"));
        ResolveInfo found = context.getPackageManager().resolveActivity(tap, 0);
        // Both the deep-link URI and the action with the default category must resolve to
        // MixPushActivity in the manifest, or a tap on either kind of push would open nothing.
        assertEquals(MixPushActivity.class.getName(), found.activityInfo.name);
        Intent action = new Intent("com.oppo.codelabpush.intent.action.potao").addCategory(Intent.CATEGORY_DEFAULT);
        assertEquals(MixPushActivity.class.getName(), context.getPackageManager().resolveActivity(action, 0).activityInfo.name);
        // setClassName makes the intent explicit so Robolectric builds exactly the resolved
        // activity, while the URI keeps sessionID and sessionType for it to read.
        MixPushActivity push = Robolectric.buildActivity(MixPushActivity.class, tap.setClassName(context, found.activityInfo.name)).setup().get();
        Intent chat = shadowOf(push).getNextStartedActivity();
        // The chat may be started from the push activity itself or from the application context,
        // so both queues are checked.
        if (chat == null) {
            chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        // MixPushActivity must finish itself once it has forwarded to the chat.
        assertTrue(push.isFinishing());
    }
}
