/*
 * Robolectric tests of a one-to-one chat screen. Each test registers a peer on ApiServer and opens
 * ChatAct for that peer's IM account. It then either picks an entry from the title bar's more menu
 * or long-presses a sent message. chatAndMore and pick are the shared path: chatAndMore waits for
 * the title to show the peer's nickname before tapping the more button, and pick finds a menu
 * entry in the latest AlertDialog by its text. The tests then check the intent the chat starts,
 * the server's record of the peer, a toast, or the message list.
 */
package com.braravel.potato.ui.activity.im;

import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static com.braravel.potato.ui.activity.im.ChatActTest.chatWith;
import static com.braravel.potato.ui.activity.im.ChatActTest.count;
import static com.braravel.potato.ui.activity.im.ChatActTest.home;
import static com.braravel.potato.ui.activity.im.ChatActTest.row;
import static com.braravel.potato.ui.activity.im.ChatActTest.texts;
import static com.braravel.potato.ui.activity.im.ChatActTest.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.report.ReportSingleAct;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.chat.bubble.MessageMenuBubble;
import app.common.util.StringUtils;
import standin.ApiServer;

/** The chat's title bar and its more menu, and the long-press menu of a message. */
@RunWith(RobolectricTestRunner.class)
public class ChatTitleTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() throws InterruptedException {
        // Pending answers are allowed to settle before the logout, so nothing from this test is
        // saved after the user is cleared.
        Screens.settle();
        Screens.loggedOut();
        ApiServer.stop();
    }

    /** Opens the chat with a new peer named "peer" and taps the title bar's more button. */
    private static ChatAct chatAndMore(String peer) throws Exception {
        // Every peer gets the nickname "peer", which the title wait below compares against.
        ApiServer.register(peer, StringUtils.encodePassword("secret12"), "peer", 2);
        ChatAct chat = Robolectric.buildActivity(ChatAct.class,
                chatWith(ApiServer.user(peer).getString("imUserId"), SessionTypeEnum.P2P)).setup().get();
        // The assertion and the tap below would otherwise race the screen's loading of the peer's
        // profile.
        until(() -> "peer".equals(((TextView) chat.findViewById(R.id.chat_title_text)).getText().toString()));
        assertEquals("peer", ((TextView) chat.findViewById(R.id.chat_title_text)).getText().toString());
        tap(chat, R.id.more_user_button);
        return chat;
    }

    /** Picks the more menu's item with this text. */
    private static void pick(String item) {
        // Entries are matched by String.valueOf of each adapter item, so an entry's text must come
        // through its toString; an absent entry fails with an AssertionError that names it.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // Position and id are both i; the idle lets the click's handler run before the
                // caller looks for the next screen.
                items.performItemClick(null, i, i);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @Test
    public void profileOpensThePeersInfo() throws Exception {
        home("13900001911");
        ChatAct chat = chatAndMore("13900001912");
        pick("查看资料");
        // Screens.next returns the intent started by the pick: the profile screen gets the peer's
        // numeric userId under ID and its IM account under IM_ID.
        Intent info = Screens.next(chat);
        assertEquals(InfoOtherAct.class.getName(), info.getComponent().getClassName());
        assertEquals(ApiServer.user("13900001912").getLongValue("userId"), info.getLongExtra("ID", 0));
        assertEquals(ApiServer.user("13900001912").getString("imUserId"), info.getStringExtra("IM_ID"));
    }

    @Test
    public void reportOpensTheReportOfThePeer() throws Exception {
        home("13900001913");
        ChatAct chat = chatAndMore("13900001914");
        pick("举报");
        Intent report = Screens.next(chat);
        assertEquals(ReportSingleAct.class.getName(), report.getComponent().getClassName());
        assertEquals(ApiServer.user("13900001914").getLongValue("userId"), report.getLongExtra("ID", 0));
        // The report is of the peer's userId, with the TYPE value 1 that this one-to-one report
        // carries.
        assertEquals(1L, report.getLongExtra("TYPE", 0));
    }

    @Test
    public void theServiceAccountFreezesThePeer() throws Exception {
        // this user is the customer service: its login hands on the service's IM account
        ApiServer.register("13900001915", StringUtils.encodePassword("secret12"), "me", 1);
        ApiServer.serviceAccount("13900001915");
        // No home call here: building MainActivity with the service user's login intent logs that
        // account in before the chat opens.
        Robolectric.buildActivity(MainActivity.class, Screens.logIn("13900001915")).setup();
        chatAndMore("13900001916");
        pick("冻结用户");
        // The freeze answers asynchronously, so the test waits for any toast before checking the
        // peer's server status of 2 and the toast's text.
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(2, ApiServer.user("13900001916").getIntValue("status"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressedMessageIsDeleted() throws Exception {
        ApiServer.register("13900001918", StringUtils.encodePassword("secret12"), "peer", 2);
        home("13900001917");
        Intent intent = chatWith(ApiServer.user("13900001918").getString("imUserId"), SessionTypeEnum.P2P);
        ChatAct chat = Robolectric.buildActivity(ChatAct.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        type(chat, R.id.input_edit, "你好");
        tap(chat, R.id.send_button);
        until(() -> !texts(list).isEmpty());
        // The last row holds the message just sent; its bg_to bubble takes the long press that
        // raises the MessageMenuBubble.
        row(list, count(list) - 1).findViewById(R.id.bg_to).performLongClick();
        MessageMenuBubble menu = (MessageMenuBubble) ShadowDialog.getLatestDialog();
        tap(Screens.shown(menu.getWindow().getDecorView(), "删除"));
        assertEquals(List.of(), texts(list));
        // gone from the history too
        RecyclerView again = Robolectric.buildActivity(ChatAct.class, intent).setup().get().findViewById(R.id.chat_recyclerView);
        Screens.idle();
        assertEquals(0, count(again));
    }
}
