/*
 * Checks the official notices entry on the messages tab, using a notice pushed by the local API
 * server. After sign-in, one push adds the entry; tapping it must open the notice list screen,
 * which loads the pushed text. Leaving and resuming the main screen keeps the entry with no unread
 * count. Deleting the entry zeroes the count both locally and on the server. unread reads the
 * locally stored user's count under key "1", and entry climbs from the shown title to its row.
 */
package app.message.recent;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.idle;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.user.NoticeSysAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.user.login.UserUtils;
import standin.ApiServer;

/** A pushed system notice's entry on the messages tab opens the notice list the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void theOfficialNoticeEntryOpensTheNoticeListAndStaysAfterTheMainScreenResumes() throws Exception {
        String phone = "13900001431";
        // setup runs the activity through create, start and resume; the controller is kept to
        // pause and resume it later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Screens.signIn(phone, "土豆", 2)).setup();
        MainActivity main = controller.get();
        // Startup work finishes before the push, so the push arrives on a running screen.
        idle();
        // Pushes a notice of type 1, the same key that unread and the server's msgPushNum are read
        // under.
        ApiServer.push(phone, 1, "官方通知", "欢迎来到土豆");
        ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(2).performClick();
        await(() -> entry(main) != null);
        // with an entry listed, the list does not also claim that there are no messages
        assertNull(Screens.shown(main.getWindow().getDecorView(), "还没有消息哦～"));
        tap(entry(main));
        Intent intent = next(main);
        assertEquals(NoticeSysAct.class.getName(), intent.getComponent().getClassName());
        // The notices screen is built by hand from the captured intent, since the tap alone only
        // records the intent.
        NoticeSysAct notices = Robolectric.buildActivity(NoticeSysAct.class, intent).setup().get();
        await(() -> Screens.shown(notices.getWindow().getDecorView(), "欢迎来到土豆") != null);
        assertNotNull(Screens.shown(notices.getWindow().getDecorView(), "欢迎来到土豆"));
        // back on the main screen, which refreshes the user from the server: the entry stays, read
        controller.pause().resume();
        Screens.settle();
        assertNotNull(entry(main));
        // Opening the notice list left nothing unread under key "1".
        assertEquals(0, unread(main));
    }

    @Test
    public void deletingTheEntryClearsItsUnreadNotices() throws Exception {
        String phone = "13900001432";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn(phone, "土豆", 2)).setup().get();
        idle();
        ApiServer.push(phone, 1, "官方通知", "欢迎来到土豆");
        ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(2).performClick();
        await(() -> entry(main) != null);
        // The row's own delete button.
        tap(entry(main).findViewById(R.id.btnDelect));
        await(() -> unread(main) == 0);
        assertEquals(0, unread(main));
        assertNull(entry(main));
        await(() -> Screens.shown(main.getWindow().getDecorView(), "还没有消息哦～") != null);
        // The server's stored count under "1" is zeroed too, not just the local copy.
        assertEquals(Long.valueOf(0), ApiServer.user(phone).getJSONObject("msgPushNum").getLong("1"));
    }

    private static long unread(MainActivity main) {
        // Reads the count from the login user that UserUtils keeps locally, not from the server.
        return UserUtils.Companion.getUserUtils(main).getLoginUser().getMsgPushNum().get("1");
    }

    /** The row of the official notices on the messages tab, or null. */
    private static View entry(MainActivity main) {
        // Starts from the shown title text and climbs the parents to the view with id
        // messageItemView. The result is null when no such text is shown.
        View title = Screens.shown(main.getWindow().getDecorView(), "官方通知");
        while (title != null && title.getId() != R.id.messageItemView) {
            title = (View) title.getParent();
        }
        return title;
    }
}
