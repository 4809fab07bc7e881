/*
 * Robolectric tests of team chats, built on createTeam. createTeam registers an owner and one
 * friend, befriends them, logs the owner in and marks her verified, then creates a named team
 * through SelectContactAct at a fixed location. It returns the intent that opens the new chat.
 * Later steps switch phones by logging out and in (appliedFromNearbyTeams, backOnTheOwnersPhone)
 * and reopen screens through teamChat and teamSettings. Results are checked on the NIM
 * TeamService's team, on ApiServer's record, and on what the screens show. Friends and
 * verification are put on the server before the screens that read them are built.
 */
package com.braravel.potato.ui.activity.im.team;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.braravel.potato.ui.activity.im.ChatActTest.count;
import static com.braravel.potato.ui.activity.im.ChatActTest.row;
import static com.braravel.potato.ui.activity.im.ChatActTest.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.report.ReportSingleAct;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.braravel.potato.ui.activity.userother.NearbyTeamAct;
import com.braravel.potato.ui.activity.userother.NewTeamAct;
import com.braravel.potato.ui.activity.userother.SearchUserAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.adapter.base.BaseAdapter;
import app.common.util.StringUtils;
import app.model.chat.TeamMemberItem;
import app.ui.dialog3.FaceVipDialog;
import app.user.login.UserUtils;
import app.user.mail.MailUtils;
import standin.ApiServer;

/** Creating a team with a friend, applying to a nearby team, approving it, renaming the team, and the team drawer and settings. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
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

    /** The owner's phone again holds her login, as it did before the applicant used the app on his. */
    static void backOnTheOwnersPhone(String owner) {
        // The logout comes first, then the owner's server record is saved as the login user
        // directly, with no login request; setLogin(true) makes screens built afterwards act as
        // her.
        Screens.loggedOut();
        UserBean user = ApiServer.user(owner).toJavaObject(UserBean.class);
        user.setLogin(true);
        UserUtils.Companion.getUserUtils(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    /**
     * The owner, once verified (the mine tab refreshes her data), picks her friend on SelectContactAct
     * and names the team where she is; returns the team chat's intent.
     */
    static Intent createTeam(String owner, String friend, String name) throws InterruptedException {
        ApiServer.register(friend, StringUtils.encodePassword("secret12"), "friend", 1);
        // friends before logging in: the login's own friend list request must not answer with none
        ApiServer.register(owner, StringUtils.encodePassword("secret12"), "owner", 2);
        ApiServer.befriend(owner, friend);
        // The login intent is made before ApiServer.verified, so the verified flag reaches the
        // phone only through the refresh awaited below.
        Intent home = Screens.logIn(owner);
        ApiServer.verified(owner);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Child 3 of the navigation bar is the tab whose refresh loads the flag; the await polls
        // the saved login user until getAutonym is 1.
        tap(((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3));
        Context context = RuntimeEnvironment.getApplication();
        await(() -> Integer.valueOf(1).equals(UserUtils.Companion.getUserUtils(context).getLoginUser().getAutonym()));
        // the phone is in Hangzhou (a device), which the map servers name
        Screens.locatedAt(30.27, 120.15);
        SelectContactAct select = Robolectric.buildActivity(SelectContactAct.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // The picker must list exactly the one friend, and waiting on a bound row as well as the
        // count keeps the tap from hitting an empty slot.
        until(() -> count(list) == 1 && row(list, 0) != null);
        tap(row(list, 0));
        tap(select, R.id.btn_create_group_and_disply_count);
        // the gate passed, the location is asked for; the name dialog shows its fix
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.place_text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fixed coordinates must resolve to 杭州市. The name is typed into the same dialog, and
        // sure sends the create request; next returns the intent of the chat it opens.
        assertEquals("杭州市", ((TextView) dialog.findViewById(R.id.place_text)).getText().toString());
        ((EditText) dialog.findViewById(R.id.name_edit)).setText(name);
        tap(dialog.findViewById(R.id.sure_button));
        return next(select);
    }

    @Test
    public void aVerifiedUserCreatesATeamWithAFriend() throws Exception {
        Intent chat = createTeam("13900002001", "13900002002", "周末爬山");
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries SessionTypeEnum.Team under sessionType and the new team id under
        // sessionID; name, city and membership are then read back from both NIM and the server.
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra("sessionType"));
        String tid = chat.getStringExtra("sessionID");
        assertEquals("周末爬山", NIMClient.getService(TeamService.class).queryTeamBlock(tid).getName());
        assertEquals("周末爬山", ApiServer.team(tid).getString("name"));
        assertEquals("杭州市", ApiServer.team(tid).getString("city"));
        assertTrue(ApiServer.team(tid).getJSONArray("members").contains(ApiServer.user("13900002002").getString("imUserId")));
        assertEquals("创建群聊成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApplicationFromNearbyTeamsIsApprovedOnNewTeams() throws Exception {
        String tid = createTeam("13900002011", "13900002012", "读书会").getStringExtra("sessionID");
        RecyclerView list = appliedFromNearbyTeams("13900002013", "13900002011");
        // Accepting the single application adds the applicant on the server asynchronously, hence
        // the await before both member checks.
        tap(row(list, 0).findViewById(R.id.accept_button));
        String applicant = ApiServer.user("13900002013").getString("imUserId");
        await(() -> ApiServer.team(tid).getJSONArray("members").contains(applicant));
        assertTrue(ApiServer.team(tid).getJSONArray("members").contains(applicant));
        assertTrue(NIMClient.getService(TeamService.class).queryTeamBlock(tid).members.contains(applicant));
    }

    /** The applicant, on his phone, applies to the one team nearby; returns the owner's list of applications. */
    static RecyclerView appliedFromNearbyTeams(String applicant, String owner) throws InterruptedException {
        Screens.loggedOut();
        // A fresh sign-in as the applicant; the nearby list must hold exactly one team, the one
        // createTeam made.
        Screens.signIn(applicant, "applicant", 2);
        NearbyTeamAct nearby = Robolectric.buildActivity(NearbyTeamAct.class).setup().get();
        RecyclerView teams = nearby.findViewById(R.id.recyclerView);
        until(() -> count(teams) == 1 && row(teams, 0) != null);
        tap(row(teams, 0).findViewById(R.id.tv_agree));
        Dialog apply = ShadowDialog.getLatestDialog();
        ((EditText) apply.findViewById(R.id.content_tv)).setText("我也想加入");
        tap(apply.findViewById(R.id.send_button));
        // The application's text is typed into the dialog, and the success toast is awaited before
        // switching phones.
        await(() -> "群申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("群申请成功", ShadowToast.getTextOfLatestToast());

        // Back on the owner's phone, NewTeamAct is expected to show the single application; the
        // list is returned so the caller can act on row 0.
        backOnTheOwnersPhone(owner);
        NewTeamAct applies = Robolectric.buildActivity(NewTeamAct.class).setup().get();
        RecyclerView list = applies.findViewById(R.id.recyclerView);
        until(() -> count(list) == 1 && row(list, 0) != null);
        return list;
    }

    @Test
    public void theOwnerRenamesTheTeamFromItsSettings() throws Exception {
        String tid = createTeam("13900002021", "13900002022", "旧名字").getStringExtra("sessionID");
        TeamSettingAct settings = teamSettings(tid);
        // The settings must show the current name before the rename screen is opened.
        await(() -> "旧名字".equals(((TextView) settings.findViewById(R.id.tvTeamName)).getText().toString()));
        tap(settings, R.id.rlTeamSetting);
        Intent intent = next(settings);
        assertEquals(UpdateNameInTeamAct.class.getName(), intent.getComponent().getClassName());
        UpdateNameInTeamAct update = Robolectric.buildActivity(UpdateNameInTeamAct.class, intent).setup().get();
        type(update, R.id.etUpdateName, "新名字");
        tap(update, R.id.tvUpdate);
        // Finishing of UpdateNameInTeamAct marks the rename as done, after which NIM's team
        // carries the new name.
        await(update::isFinishing);
        assertEquals("新名字", NIMClient.getService(TeamService.class).queryTeamBlock(tid).getName());
        // the rename notice's row, when the list reuses it for the join notice, reads only the join notice
        RecyclerView messages = teamChat(tid).findViewById(R.id.chat_recyclerView);
        // laidOut makes the list bind its rows so both notices can be found: the rename notice's
        // row view and the join notice's adapter position are both needed below.
        until(() -> Screens.shown(Screens.laidOut(messages), "owner修改名称为新名字") != null
                && Screens.shown(messages, "friend加入了群聊") != null);
        View renamed = (View) Screens.shown(messages, "owner修改名称为新名字").getParent();
        ((RecyclerView.Adapter) messages.getAdapter()).bindViewHolder(messages.getChildViewHolder(renamed),
                messages.getChildAdapterPosition((View) Screens.shown(messages, "friend加入了群聊").getParent()));
        until(() -> Screens.shown(renamed, "friend加入了群聊") != null);
        assertNull(Screens.shown(renamed, "owner修改名称为新名字"));
        // an application that comes later names the team as it is now
        RecyclerView list = appliedFromNearbyTeams("13900002023", "13900002021");
        assertEquals("她申请加入【新名字】", ((TextView) row(list, 0).findViewById(R.id.mTextViewAbout)).getText().toString());
    }

    /** The team chat of this team, as its row in the messages tab opens it. */
    static ChatAct teamChat(String tid) {
        // The intent carries only the two extras, the team id and the Team session type.
        return Robolectric.buildActivity(ChatAct.class, new Intent(RuntimeEnvironment.getApplication(), ChatAct.class)
                .putExtra("sessionID", tid).putExtra("sessionType", SessionTypeEnum.Team)).setup().get();
    }

    /** The settings of this team, as the team chat's drawer opens them. */
    static TeamSettingAct teamSettings(String tid) {
        return Robolectric.buildActivity(TeamSettingAct.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamSettingAct.class).putExtra("sessionID", tid)).setup().get();
    }

    /** The IM accounts of the rows the team drawer shows once its members have loaded. */
    static List<String> drawerMembers(ChatAct chat, int count) throws InterruptedException {
        // The drawer's list sits under rightDrawerContainer. Accounts come in adapter order, and
        // the loop stops at the first unbound row, so it can return fewer than count entries.
        RecyclerView list = chat.findViewById(R.id.rightDrawerContainer).findViewById(R.id.recyclerView);
        until(() -> count(list) == count && row(list, count - 1) != null);
        List<String> accounts = new ArrayList<>();
        for (int i = 0; i < count(list) && row(list, i) != null; i++) {
            accounts.add(((BaseAdapter<TeamMemberItem>) list.getAdapter()).dataController.getItem(i).account);
        }
        return accounts;
    }

    static String im(String phone) {
        return ApiServer.user(phone).getString("imUserId");
    }

    @Test
    public void aMemberSeesTheMembersInTheDrawerMutesTheTeamAndQuits() throws Exception {
        String tid = createTeam("13900002031", "13900002032", "跑步团").getStringExtra("sessionID");
        // the friend, on his phone
        Screens.loggedOut();
        Screens.logIn("13900002032");
        ChatAct chat = teamChat(tid);
        // The friend, now logged in, sees the owner first and himself second in the drawer.
        assertEquals(List.of(im("13900002031"), im("13900002032")), drawerMembers(chat, 2));
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        // The NIM team is queried before the tap so the same object shows the mute and, after
        // quitting, the shrunken member list.
        tap(chat, R.id.rl_message_notify);
        until(() -> "关闭通知".equals(((TextView) chat.findViewById(R.id.tv_member_count)).getText().toString()));
        assertEquals(TeamMessageNotifyTypeEnum.Mute, team.getMessageNotifyType());
        assertEquals("关闭通知", ((TextView) chat.findViewById(R.id.tv_member_count)).getText().toString());
        tap(chat, R.id.tv_exit_group);
        await(chat::isFinishing);
        assertTrue(chat.isFinishing());
        // After the exit the chat finishes and only the owner's account remains.
        assertEquals(List.of(im("13900002031")), team.members);
    }

    @Test
    public void theOwnerTurnsJoinApprovalOffAndOnInTheSettings() throws Exception {
        String tid = createTeam("13900002051", "13900002052", "摄影群").getStringExtra("sessionID");
        TeamSettingAct settings = teamSettings(tid);
        SwitchButton approval = settings.findViewById(R.id.swTeamInvited);
        // A new team starts with approval checked; settings.team being set means the toggle acts
        // on a loaded team.
        await(() -> settings.team != null && approval.isChecked());
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        // toggle(false) flips the switch without animation, so the second call below turns
        // approval back on.
        approval.toggle(false);
        await(() -> team.getVerifyType() == VerifyTypeEnum.Free && "修改邀请方式成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(VerifyTypeEnum.Free, team.getVerifyType());
        approval.toggle(false);
        // The second flip is confirmed by the server's dnd field reaching 1, with NIM's verify
        // type back to Apply.
        await(() -> ApiServer.team(tid).getIntValue("dnd") == 1);
        assertEquals(1, ApiServer.team(tid).getIntValue("dnd"));
        assertEquals(VerifyTypeEnum.Apply, team.getVerifyType());
    }

    @Test
    public void theOwnersAnnouncementIsSetAndShownInTheSettings() throws Exception {
        String tid = createTeam("13900002061", "13900002062", "车友会").getStringExtra("sessionID");
        TeamSettingAct settings = teamSettings(tid);
        await(() -> settings.team != null);
        tap(settings, R.id.rlTeamAnnouncement);
        Intent intent = next(settings);
        assertEquals(TeamAnnouncementAct.class.getName(), intent.getComponent().getClassName());
        TeamAnnouncementAct announcement = Robolectric.buildActivity(TeamAnnouncementAct.class, intent).setup().get();
        // The announcement screen uses the same etUpdateName and tvUpdate ids as the rename
        // screen.
        type(announcement, R.id.etUpdateName, "周六早上八点集合");
        tap(announcement, R.id.tvUpdate);
        await(announcement::isFinishing);
        assertEquals("周六早上八点集合", NIMClient.getService(TeamService.class).queryTeamBlock(tid).getAnnouncement());
        TextView shown = settings.findViewById(R.id.tvaAnnouncement);
        // The settings screen built earlier updates its announcement text in place, so the test
        // waits on that same view.
        await(() -> "周六早上八点集合".equals(shown.getText().toString()));
        assertEquals("周六早上八点集合", shown.getText().toString());
    }

    @Test
    public void theOwnerAddsAnotherFriendFromTheDrawer() throws Exception {
        String tid = createTeam("13900002071", "13900002072", "羽毛球").getStringExtra("sessionID");
        ApiServer.register("13900002073", StringUtils.encodePassword("secret12"), "new friend", 1);
        ApiServer.befriend("13900002071", "13900002073");
        // she finds him by his number and opens his profile, which adds him to her friend list now that they are friends
        Context context = RuntimeEnvironment.getApplication();
        SearchUserAct search = Robolectric.buildActivity(SearchUserAct.class).setup().get();
        type(search, R.id.search_edt, ApiServer.user("13900002073").getString("potatoNo"));
        tap(search, R.id.find_button);
        Robolectric.buildActivity(InfoOtherAct.class, next(search)).setup();
        // Two entries in the local friend list, the first friend and the new one, must be present
        // before the add picker, which lists friends, is opened.
        await(() -> MailUtils.Companion.getMailUtils(context).getMailList(context).size() == 2);
        ChatAct chat = teamChat(tid);
        drawerMembers(chat, 2);
        tap(chat, R.id.img_add_contacts);
        Intent intent = next(chat);
        assertEquals(AddContactAct.class.getName(), intent.getComponent().getClassName());
        AddContactAct add = Robolectric.buildActivity(AddContactAct.class, intent).setup().get();
        RecyclerView friends = add.findViewById(R.id.recyclerView);
        until(() -> count(friends) == 2 && row(friends, 1) != null);
        // The order of the two friends is not pinned, so the new friend's row is found by
        // comparing the first item's IM account with his.
        int newFriend = im("13900002073").equals(((BaseAdapter<QueryUserMode>) friends.getAdapter()).dataController.getItem(0).getImUserId()) ? 0 : 1;
        tap(row(friends, newFriend));
        tap(add, R.id.btn_create_group_and_disply_count);
        Intent back = next(add);
        assertEquals(ChatAct.class.getName(), back.getComponent().getClassName());
        // Members are expected in the order owner, first friend, new friend.
        assertEquals(List.of(im("13900002071"), im("13900002072"), im("13900002073")),
                NIMClient.getService(TeamService.class).queryTeamBlock(tid).members);
    }

    @Test
    public void theOwnerRemovesAMemberFromTheDrawer() throws Exception {
        String tid = createTeam("13900002081", "13900002082", "骑行队").getStringExtra("sessionID");
        ChatAct chat = teamChat(tid);
        drawerMembers(chat, 2);
        tap(chat, R.id.img_delete_contacts);
        Intent intent = next(chat);
        assertEquals(DeleteContactAct.class.getName(), intent.getComponent().getClassName());
        DeleteContactAct delete = Robolectric.buildActivity(DeleteContactAct.class, intent).setup().get();
        RecyclerView members = delete.findViewById(R.id.recyclerView);
        until(() -> count(members) == 2 && row(members, 1) != null);
        // Row 1 is the friend, since the owner alone remains afterwards.
        tap(row(members, 1));
        tap(delete, R.id.btn_create_group_and_disply_count);
        Intent back = next(delete);
        assertEquals(ChatAct.class.getName(), back.getComponent().getClassName());
        assertEquals("移除好友成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(im("13900002081")), NIMClient.getService(TeamService.class).queryTeamBlock(tid).members);
        // the chat's notice row names who removed whom
        RecyclerView messages = chat.findViewById(R.id.chat_recyclerView);
        // laidOut binds the chat's rows so the removal notice can be found.
        until(() -> Screens.shown(Screens.laidOut(messages), "owner将friend移除了群聊") != null);
        assertNotNull(Screens.shown(messages, "owner将friend移除了群聊"));
    }

    @Test
    public void aMemberSetsHerTeamNicknameAndReportsTheTeamFromTheSettings() throws Exception {
        String tid = createTeam("13900002091", "13900002092", "钓鱼群").getStringExtra("sessionID");
        TeamSettingAct settings = teamSettings(tid);
        await(() -> settings.team != null);
        tap(settings, R.id.rlMyTeamNickname);
        Intent intent = next(settings);
        assertEquals(UpdateNameInTeamAct.class.getName(), intent.getComponent().getClassName());
        UpdateNameInTeamAct update = Robolectric.buildActivity(UpdateNameInTeamAct.class, intent).setup().get();
        type(update, R.id.etUpdateName, "钓鱼达人");
        tap(update, R.id.tvUpdate);
        await(update::isFinishing);
        // The nickname is stored in the team's nicks map under the owner's IM account.
        assertEquals("钓鱼达人", NIMClient.getService(TeamService.class).queryTeamBlock(tid).nicks.get(im("13900002091")));
        TextView nick = settings.findViewById(R.id.tvMyTeamNickname);
        await(() -> "钓鱼达人".equals(nick.getText().toString()));
        assertEquals("钓鱼达人", nick.getText().toString());

        tap(settings, R.id.rlTeamAccusation);
        Intent report = next(settings);
        assertEquals(ReportSingleAct.class.getName(), report.getComponent().getClassName());
        // The team report carries the team id parsed as a long under ID, and a TYPE of 4.
        assertEquals(Long.parseLong(tid), report.getLongExtra("ID", 0));
        assertEquals(4L, report.getLongExtra("TYPE", 0));
    }

    /** The friend pickers' order: by the pinyin initial, a friend without a name first. */
    @Test
    public void aFriendWithoutANameSortsFirstInThePicker() {
        // Names Bob, null, Alice go in; PinyinNameComparator must order them null, Alice, Bob.
        List<QueryUserMode> friends = new ArrayList<>();
        for (String name : new String[] {"Bob", null, "Alice"}) {
            QueryUserMode friend = new QueryUserMode();
            friend.setName(name);
            friends.add(friend);
        }
        java.util.Collections.sort(friends, new PinyinNameComparator());
        assertNull(friends.get(0).getName());
        assertEquals("Alice", friends.get(1).getName());
        assertEquals("Bob", friends.get(2).getName());
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyAndNoTeamIsMade() throws Exception {
        ApiServer.register("13900002102", StringUtils.encodePassword("secret12"), "friend", 1);
        ApiServer.register("13900002101", StringUtils.encodePassword("secret12"), "owner", 2);
        ApiServer.befriend("13900002101", "13900002102");
        // No ApiServer.verified and no main screen refresh here, so the user stays unverified.
        Screens.logIn("13900002101");
        SelectContactAct select = Robolectric.buildActivity(SelectContactAct.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        until(() -> count(list) == 1 && row(list, 0) != null);
        tap(row(list, 0));
        tap(select, R.id.btn_create_group_and_disply_count);
        // The create tap shows a FaceVipDialog gate rather than the location dialog, and
        // next(select) is null because no screen was started.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof FaceVipDialog && gate.isShowing());
        assertEquals("完成实名认证后才能创建群聊", ((TextView) gate.findViewById(R.id.content_tv)).getText().toString());
        assertNull(next(select));
        List<Team> mine = new ArrayList<>();
        // The callback fills mine once the query answers; the idle lets it run, and an empty list
        // shows no team reached NIM.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            public void onSuccess(List<Team> teams) { mine.addAll(teams); }
            public void onFailed(int code) { }
            public void onException(Throwable exception) { }
        });
        Screens.idle();
        assertEquals(List.of(), mine);
    }
}
