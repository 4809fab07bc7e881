/*
 * Checks the two entries of the messages tab's more menu. Each test registers a peer, signs in and
 * opens the main screen. recentWithPeersMessage delivers one chat so the recent list shows one
 * unread session. confirmMenuEntry then opens the menu, picks an entry and confirms it. The checks
 * cover both the list and the IM client: no unread count after read, and an empty list after
 * delete, even once the screen reloads.
 */
package app.message.recent;

import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.ui.activity.im.ChatActTest.count;
import static com.braravel.potato.ui.activity.im.ChatActTest.row;
import static com.braravel.potato.ui.activity.im.ChatActTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.common.util.StringUtils;
import standin.ApiServer;

/** The messages tab's more menu: mark every session read, delete every session. */
@RunWith(RobolectricTestRunner.class)
public class MessageMenuTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() throws InterruptedException {
        Screens.closeOpened();
        // The login is cleared again after the screens close, so the next test starts with no
        // session.
        Screens.loggedOut();
        ApiServer.stop();
    }

    /** Lets a peer's message arrive and opens the messages tab, whose recent list then holds that one unread session. */
    private static RecyclerView recentWithPeersMessage(MainActivity main) throws InterruptedException {
        // The chat goes from the peer to the signed-in account before the tab opens, so the tab's
        // list has it to show.
        ApiServer.deliverChat("13900010002", "13900010001", "在吗");
        tap(((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(2));
        // Reuses the fragment-tree search from ContactListsTest to reach the recent list's
        // RecyclerView.
        RecyclerView recent = ContactListsTest.find(main.getSupportFragmentManager().getFragments(), RecentFragment.class);
        until(() -> count(recent) == 1 && row(recent, 0) != null);
        // The badge reading "1" confirms the starting state before any menu action.
        assertEquals("1", ((TextView) row(recent, 0).findViewById(R.id.unreadCount)).getText().toString());
        return recent;
    }

    /** Opens the more menu, picks this entry and confirms the dialog it shows. */
    private static void confirmMenuEntry(MainActivity main, int entry) throws InterruptedException {
        tap(main, R.id.message_setting_view);
        // The first latest dialog is the menu. Tapping its entry shows a second dialog, the
        // confirmation, which then becomes the latest.
        tap(ShadowDialog.getLatestDialog().findViewById(entry));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.sure_button));
    }

    @Test
    public void readMarksThePeersSessionRead() throws Exception {
        ApiServer.register("13900010002", StringUtils.encodePassword("secret12"), "peer", 2);
        MainActivity main = Screens.open(MainActivity.class, Screens.signIn("13900010001", "me", 1)).get();
        RecyclerView recent = recentWithPeersMessage(main);
        confirmMenuEntry(main, R.id.read_button);
        // Waits until the row's unread badge is hidden entirely (GONE, not INVISIBLE).
        until(() -> row(recent, 0) != null
                && row(recent, 0).findViewById(R.id.unreadCount).getVisibility() == View.GONE);
        // The IM client's own total is also 0, so the read reached the client and not just the
        // row's view.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        assertEquals(View.GONE, row(recent, 0).findViewById(R.id.unreadCount).getVisibility());
        // Marking read keeps the session: the list still holds its one row.
        assertEquals(1, count(recent));
    }

    @Test
    public void deleteEmptiesTheRecentList() throws Exception {
        ApiServer.register("13900010002", StringUtils.encodePassword("secret12"), "peer", 2);
        ActivityController<MainActivity> controller = Screens.open(MainActivity.class, Screens.signIn("13900010001", "me", 1));
        MainActivity main = controller.get();
        RecyclerView recent = recentWithPeersMessage(main);
        confirmMenuEntry(main, R.id.del_button);
        until(() -> count(recent) == 0);
        // the list reloaded from the IM client when the screen resumes stays empty: the sessions are gone there too
        boolean[] reloaded = {false};
        // Registered only after the list is already empty, so the flag records the reload that
        // follows.
        recent.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // Pausing and resuming makes the screen reload its list. Once the observer has seen
        // onChanged, the count of 0 shows the IM client no longer has the sessions either.
        controller.pause().resume();
        Screens.await(() -> reloaded[0]);
        assertTrue(reloaded[0]);
        assertEquals(0, count(recent));
    }
}
