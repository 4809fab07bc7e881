/*
 * Checks the contacts pages of the messages tab against a local API server. Each test seeds
 * accounts or an IM team, then opens the main screen. contacts then taps through to the requested
 * page, and find walks the fragment tree for that page's list. A tap on the one expected row is
 * checked through the next started intent: its target screen and the extras that name the friend
 * or team. Each test starts the server and clears any login before it runs, and closes the screens
 * it opened before the server stops.
 */
package app.message.recent;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.ui.activity.im.ChatActTest.count;
import static com.braravel.potato.ui.activity.im.ChatActTest.row;
import static com.braravel.potato.ui.activity.im.ChatActTest.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.common.util.StringUtils;
import standin.ApiServer;

/** The contacts side of the messages tab: my friends and my teams, each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactListsTest {
    @Before
    public void startServer() throws Exception {
        // The server has to be up before the tests register, sign in or log in.
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() throws InterruptedException {
        // Screens are closed while the server is still running, and only then is the server
        // stopped.
        Screens.closeOpened();
        ApiServer.stop();
    }

    /** Opens the messages tab's contacts, then their page (0 friends, 1 teams) and the list its fragment shows. */
    static RecyclerView contacts(MainActivity main, int page, Class<? extends Fragment> type) throws InterruptedException {
        // Child 2 of the bottom bar is the messages tab. Child 1 of tab_layout's strip is its
        // contacts side, and tabLayout's strip holds the pages. The tab views sit inside each
        // layout's first child, hence the nested getChildAt.
        tap(((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(2));
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(page));
        // A one-slot array lets the polling lambda hand back the list it found, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Polls until a fragment of the requested type is found with a view, searching the
        // activity's fragments and their children.
        await(() -> (list[0] = find(main.getSupportFragmentManager().getFragments(), type)) != null);
        return Screens.laidOut(list[0]);
    }

    /** The list of the shown fragment of this type, among these fragments and theirs. */
    static RecyclerView find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // The first matching fragment that has a view ends the search, even if its
            // recyclerView lookup gives null.
            if (type.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
            // Only added fragments are searched, because getChildFragmentManager throws on a
            // fragment that is not attached.
            RecyclerView list = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void aFriendIsListedAndOpensTheirProfile() throws Exception {
        ApiServer.register("13900001002", StringUtils.encodePassword("secret12"), "小红", 2);
        ApiServer.register("13900001001", StringUtils.encodePassword("secret12"), "me", 2);
        ApiServer.befriend("13900001001", "13900001002");
        Intent home = Screens.logIn("13900001001");
        MainActivity main = Screens.open(MainActivity.class, home).get();
        RecyclerView friends = contacts(main, 0, MailListFragment.class);
        // Waits for exactly one friend whose row has been bound, so the row lookups below do not
        // see null.
        until(() -> count(friends) == 1 && row(friends, 0) != null);
        assertEquals("小红", ((TextView) row(friends, 0).findViewById(R.id.user_name)).getText().toString());
        tap(row(friends, 0));
        Intent profile = next(main);
        assertEquals(InfoOtherAct.class.getName(), profile.getComponent().getClassName());
        // The profile intent must carry the friend's server user id as "ID" and their IM account
        // as "IM_ID". A missing extra gives 0 and fails the match.
        assertEquals(ApiServer.user("13900001002").getLongValue("userId"), profile.getLongExtra("ID", 0));
        assertEquals(ApiServer.user("13900001002").getString("imUserId"), profile.getStringExtra("IM_ID"));
    }

    @Test
    public void aTeamImInIsListedAndOpensItsChat() throws Exception {
        // signIn creates the account and logs it in, giving the intent that opens the main screen.
        Intent home = Screens.signIn("13900001003", "me", 2);
        // the IM server holds a team this account is in
        Map<TeamFieldEnum, Serializable> fields = Map.of(TeamFieldEnum.Name, "周末爬山");
        // A team with no invited members, so the signed-in creator is its only member and it is
        // the single row expected on the teams page.
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, null, List.of());
        MainActivity main = Screens.open(MainActivity.class, home).get();
        RecyclerView teams = contacts(main, 1, TeamListFragment.class);
        until(() -> count(teams) == 1 && row(teams, 0) != null);
        assertEquals("周末爬山", ((TextView) row(teams, 0).findViewById(R.id.tv_nickname)).getText().toString());
        tap(row(teams, 0));
        Intent chat = next(main);
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        // The chat's "sessionID" is resolved through the IM client's team lookup back to the
        // created team's name.
        assertEquals("周末爬山", NIMClient.getService(TeamService.class).queryTeamBlock(chat.getStringExtra("sessionID")).getName());
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra("sessionType"));
    }
}
