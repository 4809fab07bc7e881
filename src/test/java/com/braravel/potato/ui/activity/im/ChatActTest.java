/*
 * Tests one-to-one chat on ChatAct: sending texts, refusing an empty one, sessions on the messages
 * tab, a shared location, a burn-after-reading photo, and a recall. Messages from a peer arrive
 * either through ApiServer.deliverChat or injected straight through MsgService.receiveMessage and
 * receiveRevoke. Rows are read through the app's BaseAdapter: count gives the data size and row
 * gives the laid-out view or null. texts, last and sessions build on those two. until advances the
 * looper clock 100 ms and sleeps 20 ms per step, so delayed work such as send retries and list
 * layout runs while replies from other threads arrive. The after-hook settles and then logs out,
 * so no late reply from one test saves its user into the next.
 */
package com.braravel.potato.ui.activity.im;

import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.MyApp;
import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.LaunchAct;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.login.LoginAct;
import com.braravel.potato.ui.activity.login.LoginIndexAct;
import com.braravel.potato.ui.activity.map.AddressMapAct;
import com.braravel.potato.ui.activity.map.ShowAddressAct;
import com.braravel.potato.view.im.MoreView;
import com.braravel.potato.ui.activity.photo.ChatPhotoAct;
import com.braravel.potato.utils.im.attachment.SnapImgChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adapter.base.BaseAdapter;
import app.common.util.StringUtils;
import app.dialog.MapNavDialog;
import app.user.login.UserUtils;
import app.util2.AppUtils;
import app.message.recent.RecentFragment;
import app.model.chat.ChatMessage;
import app.preview.ImPreviewFragment;
import app.ui.binding.PhotoPageBinding;
import standin.ApiServer;

/** Chatting one-to-one on ChatAct with its input panel. */
@RunWith(RobolectricTestRunner.class)
public class ChatActTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // Besides logging out, this drops the static EventBus instance and location helper left by
        // an earlier test's screens.
        Screens.loggedOut();
    }

    @After
    public void stopServer() throws InterruptedException {
        // lets the main screen's own requests (the mine tab's user refresh) answer, then logs out,
        // so no answer saves this test's user into the next one
        Screens.settle();
        Screens.loggedOut();
        ApiServer.stop();
    }

    /** Signs in and opens the main screen, which takes the IM login status that the login reached. */
    static MainActivity home(String phone) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn(phone, "me", 1)).setup().get();
        // statusCode is a static on MyApp; by the time signIn returns the main intent the IM login
        // must already be LOGINED, which home asserts rather than waits for.
        assertEquals(StatusCode.LOGINED, MyApp.statusCode);
        return main;
    }

    /** The screen the launcher opens, the privacy consent given on an earlier start. */
    static Intent launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("potato", 0).edit()
                .putInt("AGREEMENT_KEY", AppUtils.getVersionCode(context, context.getPackageName())).apply();
        // Returns whatever LaunchAct starts next, or null after about ten seconds; callers build
        // LoginIndexAct or MainActivity from it depending on the stored user.
        return Screens.next(Robolectric.buildActivity(LaunchAct.class).setup().get());
    }

    /** Sends two texts to the peer once the IM is logged in; both show, sent. */
    static void sendsTwoTexts(String peer) throws InterruptedException {
        // Callers reach the main screen through the launcher without asserting the IM status, so
        // this waits for it, up to about ten seconds.
        Screens.await(() -> MyApp.statusCode == StatusCode.LOGINED);
        ChatAct chat = Robolectric.buildActivity(ChatAct.class, chatWith(peer, SessionTypeEnum.P2P)).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        for (String text : List.of("你好", "在吗")) {
            type(chat, R.id.input_edit, text);
            // tap sleeps 600 ms before each click, so the second send is not ignored by the app's
            // half-second tap guard.
            tap(chat, R.id.send_button);
        }
        // texts counts only laid-out rows that show a text body, so a size of 2 means both rows
        // are bound; only the last message's status is waited on, and the loop below checks the
        // first.
        until(() -> texts(list).size() == 2 && last(list).getStatus() == MsgStatusEnum.success);
        assertEquals(List.of("你好", "在吗"), texts(list));
        // each text's row (time rows left out) is sent, its failed mark hidden
        for (int i = 0; i < count(list); i++) {
            // Each item's any field holds either an IMMessage or another kind of row, such as a
            // time row; only IMMessage rows are checked.
            Object item = ((BaseAdapter<ChatMessage>) list.getAdapter()).dataController.getItem(i).any;
            if (item instanceof IMMessage) {
                assertEquals(MsgStatusEnum.success, ((IMMessage) item).getStatus());
                // llSendIconFail is the row's failed-send mark; GONE means the row is shown as
                // sent.
                assertEquals(View.GONE, row(list, i).findViewById(R.id.llSendIconFail).getVisibility());
            }
        }
        // A send must leave the input box empty.
        assertEquals("", ((TextView) chat.findViewById(R.id.input_edit)).getText().toString());
    }

    static Intent chatWith(String imId, SessionTypeEnum type) {
        // sessionID is the peer's IM account id, and sessionType is the SessionTypeEnum passed as
        // a serializable extra.
        return new Intent(RuntimeEnvironment.getApplication(), ChatAct.class)
                .putExtra("sessionID", imId).putExtra("sessionType", type);
    }

    /** Lets posted and delayed work (the lists' layout, the send retries) run until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 steps, each advancing the looper clock 100 ms and real time 20 ms: about 50 s
        // of looper time in 10 s real. It returns quietly if the condition never holds, so callers
        // assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static int count(RecyclerView list) {
        // Counts every item the adapter holds, laid out or not, time rows included.
        return ((BaseAdapter<?>) list.getAdapter()).dataController.getCount();
    }

    /** The shown row of the message at this position, or null while it is not laid out. */
    public static View row(RecyclerView list, int position) {
        // Callers wait through until for the positions they read to be non-null before touching
        // the rows.
        RecyclerView.ViewHolder holder = ((BaseAdapter<?>) list.getAdapter()).getViewHolder(list, position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts the chat's rows show (time rows left out), on the side that shows each. */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            // A row may hold both a right (own) and a left (peer) text body; only one that isShown
            // counts, so a time row or a recall notice adds nothing.
            TextView mine = row == null ? null : row.findViewById(R.id.messageItemTextBodyRight);
            TextView theirs = row == null ? null : row.findViewById(R.id.messageItemTextBodyLeft);
            if (mine != null && mine.isShown()) texts.add(mine.getText().toString());
            if (theirs != null && theirs.isShown()) texts.add(theirs.getText().toString());
        }
        return texts;
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        // The peer is registered but never logs in; only its imUserId is used.
        ApiServer.register("13900001902", StringUtils.encodePassword("secret12"), "peer", 2);
        home("13900001901");
        ChatAct chat = Robolectric.buildActivity(ChatAct.class,
                chatWith(ApiServer.user("13900001902").getString("imUserId"), SessionTypeEnum.P2P)).setup().get();
        tap(chat, R.id.send_button);
        // The toast shows the tap was handled; the list must still hold no rows at all.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(chat.findViewById(R.id.chat_recyclerView)));
    }

    @Test
    public void aUserWhoLogsInFromTheLauncherSendsTexts() throws Exception {
        ApiServer.register("13900001909", StringUtils.encodePassword("secret12"), "peer", 2);
        ApiServer.register("13900001910", StringUtils.encodePassword("secret12"), "me", 1);
        ApiServer.markPaid(ApiServer.order("13900001910", ApiServer.REGISTER_PRICE_ID));
        // The launcher's intent is reused to build LoginIndexAct, so the index screen gets
        // whatever extras the launcher set.
        LoginIndexAct index = Robolectric.buildActivity(LoginIndexAct.class, launch()).setup().get();
        tap(index, R.id.login_button);
        LoginAct login = Robolectric.buildActivity(LoginAct.class, Screens.next(index)).setup().get();
        type(login, R.id.phone_edt, "13900001910");
        type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        // The main screen is set up but not kept; sendsTwoTexts opens its own ChatAct once the IM
        // login completes.
        Robolectric.buildActivity(MainActivity.class, Screens.next(login)).setup();
        sendsTwoTexts(ApiServer.user("13900001909").getString("imUserId"));
    }

    @Test
    public void anAutoLoggedInUserSendsTexts() throws Exception {
        ApiServer.register("13900001919", StringUtils.encodePassword("secret12"), "peer", 2);
        ApiServer.register("13900001920", StringUtils.encodePassword("secret12"), "me", 1);
        ApiServer.markPaid(ApiServer.order("13900001920", ApiServer.REGISTER_PRICE_ID));
        // the user a login on an earlier start kept on the device
        UserBean stored = ApiServer.user("13900001920").toJavaObject(UserBean.class);
        stored.setLogin(true);
        UserUtils.Companion.getUserUtils(RuntimeEnvironment.getApplication()).saveUser(stored);
        // launch() routes the stored, paid user, and its intent builds MainActivity with the
        // stored login and no login screen.
        Robolectric.buildActivity(MainActivity.class, launch()).setup();
        sendsTwoTexts(ApiServer.user("13900001919").getString("imUserId"));
    }

    @Test
    public void theNextUserOnTheDeviceSeesOnlyHisSessions() throws Exception {
        ApiServer.register("13900001931", StringUtils.encodePassword("secret12"), "peer", 2);
        ApiServer.register("13900001932", StringUtils.encodePassword("secret12"), "B", 1);
        MainActivity a = home("13900001930");
        // Both texts are delivered while A is logged in, so B's waits on the server until B logs
        // in; each user's list must hold only the text sent to them, unread 1.
        ApiServer.deliverChat("13900001931", "13900001930", "给A");
        ApiServer.deliverChat("13900001931", "13900001932", "给B");
        // sessions renders each row as its last text, a space, and its unread count.
        assertEquals(List.of("给A 1"), sessions(a));
        // A logs out in the settings the mine tab opens
        tap(((ViewGroup) a.findViewById(R.id.navigation_bar)).getChildAt(3));
        tap(a, R.id.menuLayout5);
        Activity settings = Robolectric.buildActivity(com.braravel.potato.ui.activity.user.SettingAct.class, Screens.next(a)).setup().get();
        tap(settings, R.id.loginOut_button);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // logIn marks B's registration paid and signs in on a fresh login screen with the shared
        // password.
        MainActivity b = Robolectric.buildActivity(MainActivity.class, Screens.logIn("13900001932")).setup().get();
        assertEquals(List.of("给B 1"), sessions(b));
    }

    @Test
    public void textsThatCameWhileAwayAreListedAfterAnAutoLoginAndReadingThemClearsTheBadge() throws Exception {
        ApiServer.register("13900001941", StringUtils.encodePassword("secret12"), "peer", 2);
        ApiServer.register("13900001942", StringUtils.encodePassword("secret12"), "me", 1);
        ApiServer.markPaid(ApiServer.order("13900001942", ApiServer.REGISTER_PRICE_ID));
        // two texts reach her while the app is closed
        ApiServer.deliverChat("13900001941", "13900001942", "你好");
        ApiServer.deliverChat("13900001941", "13900001942", "在吗");
        UserBean stored = ApiServer.user("13900001942").toJavaObject(UserBean.class);
        stored.setLogin(true);
        UserUtils.Companion.getUserUtils(RuntimeEnvironment.getApplication()).saveUser(stored);
        // launch() routes the stored paid user on to the main screen, as an auto-login on a later
        // start would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        // The badge sits in the third navigation-bar child, the messages tab.
        TextView badge = ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(2).findViewById(R.id.tv_unread);
        until(() -> badge.getVisibility() == View.VISIBLE);
        // Two texts from one peer give a badge of 2, and their single session row shows the latest
        // text with 2 unread.
        assertEquals("2", badge.getText().toString());
        assertEquals(List.of("在吗 2"), sessions(main));
        // she opens the session, reads them and goes back; the chat's title counts no unread
        tap(row(recent(main), 0).findViewById(R.id.messageItemView));
        ActivityController<ChatAct> chat = Robolectric.buildActivity(ChatAct.class, Screens.next(main)).setup();
        TextView unread = chat.get().findViewById(R.id.chat_unread_text);
        // Opening the chat reads its messages; the title's unread view must hide once none remain.
        until(() -> unread.getVisibility() == View.GONE);
        assertEquals(View.GONE, unread.getVisibility());
        // Destroying the chat returns to the main screen, whose badge must hide as the unread
        // total drops to 0.
        chat.pause().stop().destroy();
        until(() -> badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** The messages tab's session list, opened and laid out. */
    static RecyclerView recent(MainActivity main) throws InterruptedException {
        // The tab is tapped before searching, so RecentFragment exists by then; if several match,
        // the last in the fragment list wins.
        tap(((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(2));
        RecyclerView recent = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentFragment) recent = f.getView().findViewById(R.id.recyclerView);
        }
        // Copied into an effectively final local so the lambda below can capture it.
        RecyclerView contacts = recent;
        // Waits until the last session row is laid out so callers can read every row; with no
        // sessions this runs out until's full time and returns.
        until(() -> count(contacts) > 0 && row(contacts, count(contacts) - 1) != null);
        return contacts;
    }

    /** The messages tab's sessions: each one's last text and unread count. */
    static List<String> sessions(MainActivity main) throws InterruptedException {
        RecyclerView contacts = recent(main);
        List<String> sessions = new ArrayList<>();
        for (int i = 0; i < count(contacts); i++) {
            // tv_content holds the session's last text and unreadCount its unread number.
            sessions.add(((TextView) row(contacts, i).findViewById(R.id.tv_content)).getText() + " "
                    + ((TextView) row(contacts, i).findViewById(R.id.unreadCount)).getText());
        }
        return sessions;
    }

    @Test
    public void aPeersMessageIsListedUnreadInRecentAndShowsInItsChat() throws Exception {
        ApiServer.register("13900001904", StringUtils.encodePassword("secret12"), "peer", 2);
        MainActivity main = home("13900001903");
        ApiServer.deliverChat("13900001904", "13900001903", "在吗");
        RecyclerView contacts = recent(main);
        assertEquals(1, count(contacts));
        assertEquals("在吗", ((TextView) row(contacts, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) row(contacts, 0).findViewById(R.id.unreadCount)).getText().toString());

        // Tapping a session must start ChatAct with the peer's IM id as sessionID.
        tap(row(contacts, 0).findViewById(R.id.messageItemView));
        Intent intent = Screens.next(main);
        String peer = ApiServer.user("13900001904").getString("imUserId");
        assertEquals(peer, intent.getStringExtra("sessionID"));
        ChatAct chat = Robolectric.buildActivity(ChatAct.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        until(() -> !texts(list).isEmpty());
        assertEquals(List.of("在吗"), texts(list));
    }

    @Test
    public void mineServiceEntryOpensTheChatWithTheServiceAccount() throws Exception {
        // No peer is registered; the service entry opens the fixed account SERVICE_IM_ID.
        MainActivity main = home("13900004401");
        tap(((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3));
        // On the mine tab, menuLayout4 is the entry that opens the service chat.
        tap(main, R.id.menuLayout4);
        Intent intent = Screens.next(main);
        assertEquals(ChatAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(ApiServer.SERVICE_IM_ID, intent.getStringExtra("sessionID"));
        ChatAct chat = Robolectric.buildActivity(ChatAct.class, intent).setup().get();
        // no profile or report offered on the service chat
        assertEquals(View.GONE, chat.findViewById(R.id.more_user_button).getVisibility());
        type(chat, R.id.input_edit, "你好");
        tap(chat, R.id.send_button);
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        until(() -> !texts(list).isEmpty());
        assertEquals(List.of("你好"), texts(list));
    }

    @Test
    public void aLocationPickedOnTheMapIsSentAndOpensOnShowAddress() throws Exception {
        ApiServer.register("13900004502", StringUtils.encodePassword("secret12"), "peer", 2);
        home("13900004501");
        ChatAct chat = Robolectric.buildActivity(ChatAct.class,
                chatWith(ApiServer.user("13900004502").getString("imUserId"), SessionTypeEnum.P2P)).setup().get();
        // the more panel's location cell
        MoreView more = chat.findViewById(R.id.more_view);
        // The location cell must be the first of the more panel's items, identified by its label.
        assertEquals("位置", more.items.get(0).label);
        // onItemClick is called directly on item 0, with no view passed, in place of a tap on the
        // panel.
        more.onItemClick(null, more.items.get(0), 0, false, false);
        Intent pick = Screens.next(chat);
        assertEquals(AddressMapAct.class.getName(), pick.getComponent().getClassName());
        // the map asks the location client for a fix (a device)
        Screens.locatedAt(30.27, 120.15);
        AddressMapAct map = Robolectric.buildActivity(AddressMapAct.class, pick).setup().get();
        // the map's reverse geocode names the place: no known place lies within 200 m of it, so its city
        String place = "浙江省杭州市";
        TextView marker = map.findViewById(R.id.marker_address);
        until(() -> place.equals(marker.getText().toString()));
        assertEquals(place, marker.getText().toString());
        // save_button sets AddressMapAct's result; receiveResult hands that code and intent back
        // to ChatAct under the pick request, as returning to it would.
        tap(map, R.id.save_button);
        shadowOf(chat).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        // Waits until the last row is a location card, recognised by containing
        // send_loction_title.
        until(() -> count(list) > 0 && row(list, count(list) - 1) != null
                && row(list, count(list) - 1).findViewById(R.id.send_loction_title) != null);
        View card = row(list, count(list) - 1);
        assertEquals(place, ((TextView) card.findViewById(R.id.send_loction_title)).getText().toString());
        tap(card.findViewById(R.id.location_head_bg_to));
        Intent show = Screens.next(chat);
        assertEquals(ShowAddressAct.class.getName(), show.getComponent().getClassName());
        // The coordinates must come back through the extras within 0.001 degrees of the fix.
        assertEquals(30.27, show.getDoubleExtra("LATITUDE", 0), 0.001);
        assertEquals(120.15, show.getDoubleExtra("LONGITUDE", 0), 0.001);
        ShowAddressAct address = Robolectric.buildActivity(ShowAddressAct.class, show).setup().get();
        assertEquals(place, ((TextView) address.findViewById(R.id.title_common_tv)).getText().toString());
        // "go there" offers the navigation apps
        tap(address, R.id.save_button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MapNavDialog);
    }

    /** The IM message of the chat's last row. */
    static IMMessage last(RecyclerView list) {
        // Casts without checking, so the last item must be an IMMessage rather than a time row.
        return (IMMessage) ((BaseAdapter<ChatMessage>) list.getAdapter()).dataController.getItem(count(list) - 1).any;
    }

    @Test
    public void aPeersBurnPhotoOpensCoveredAndIsBurnedOnceHeld() throws Exception {
        ApiServer.register("13900001906", StringUtils.encodePassword("secret12"), "peer", 2);
        home("13900001905");
        String peer = ApiServer.user("13900001906").getString("imUserId");
        ChatAct chat = Robolectric.buildActivity(ChatAct.class, chatWith(peer, SessionTypeEnum.P2P)).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        SnapImgChatAttachment snap = new SnapImgChatAttachment();
        snap.setPath(File.createTempFile("snap", ".jpg").getPath());
        // The burn attachment points at an empty temp file and is injected as if received from the
        // peer; only the covering and the burn are checked, not the picture.
        MsgService.receiveMessage(MessageBuilder.createCustomMessage(peer, SessionTypeEnum.P2P, "[阅后即焚]", snap, null), peer);
        until(() -> count(list) > 0 && row(list, count(list) - 1) != null);
        // image_head_logo is the covered picture in the received row; tapping it opens
        // ChatPhotoAct.
        tap(row(list, count(list) - 1).findViewById(R.id.image_head_logo));
        Intent open = Screens.next(chat);
        assertEquals(ChatPhotoAct.class.getName(), open.getComponent().getClassName());
        ChatPhotoAct photo = Robolectric.buildActivity(ChatPhotoAct.class, open).setup().get();
        // Idling lets the preview pager add its ImPreviewFragment before the fragment list is
        // searched; if none is found, page stays null and the next line throws.
        Screens.idle();
        ImPreviewFragment page = null;
        for (Fragment f : photo.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImPreviewFragment) page = (ImPreviewFragment) f;
        }
        PhotoPageBinding binding = page.presenter.binding;
        // Before any hold the caption shows the hold-to-view prompt; a long click must switch it
        // to the burned text and mark the message.
        assertEquals("按住屏幕可查看2秒", binding.tvAddress.getText().toString());
        binding.photoView.performLongClick();
        Screens.idle();
        assertEquals("已焚毁", binding.tvAddress.getText().toString());
        // the chat's row is marked burned, so the photo cannot be seen again
        assertEquals(Boolean.TRUE, last(list).getLocalExtension().get("CHAT_BURN"));
    }

    @Test
    public void aRecalledSentMessageIsReplacedByTheRecallNotice() throws Exception {
        ApiServer.register("13900001908", StringUtils.encodePassword("secret12"), "peer", 2);
        home("13900001907");
        ChatAct chat = Robolectric.buildActivity(ChatAct.class,
                chatWith(ApiServer.user("13900001908").getString("imUserId"), SessionTypeEnum.P2P)).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        type(chat, R.id.input_edit, "你好");
        tap(chat, R.id.send_button);
        // Waits for the sent text to show, so last(list) is the message being recalled.
        until(() -> !texts(list).isEmpty());
        // the IM server tells the sender's devices that the message was taken back
        MsgService.receiveRevoke(last(list).getUuid());
        // texts empties because the recalled row no longer shows a text body; the last row then
        // carries the recall notice instead.
        until(() -> texts(list).isEmpty());
        assertEquals(List.of(), texts(list));
        TextView notice = row(list, count(list) - 1).findViewById(R.id.item_chat_only_one_fail_hint);
        assertTrue(notice.isShown());
        assertEquals("您撤回了一条信息", notice.getText().toString());
    }
}
