package com.braravel.potato.ui.activity.im.team;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.braravel.potato.ui.activity.im.ChatActTest.count;
import static com.braravel.potato.ui.activity.im.ChatActTest.row;
import static com.braravel.potato.ui.activity.im.ChatActTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.userother.NearbyTeamAct;
import com.braravel.potato.ui.activity.userother.NewTeamAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.util.StringUtils;
import app.user.login.UserUtils;
import standin.ApiServer;

/** Job 20: creating a team with a friend, applying to a nearby team, approving it, renaming the team. */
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
        for (int i = 0; i < 25; i++) {
            Screens.idle();
            Thread.sleep(20);
        }
        Screens.loggedOut();
        ApiServer.stop();
    }

    /** The owner's phone again holds her login, as it did before the applicant used the app on his. */
    static void backOnTheOwnersPhone(String owner) {
        Screens.loggedOut();
        UserBean user = ApiServer.user(owner).toJavaObject(UserBean.class);
        user.setLogin(true);
        UserUtils.Companion.getUserUtils(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    /** The fix the location client hands its listener (a device): where the team is made. */
    static AMapLocation fix() {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setCity("杭州市");
        return fix;
    }

    /**
     * The owner, once verified (the mine tab refreshes her data), picks her friend on SelectContactAct
     * and names the team where she is; returns the team chat's intent.
     */
    static Intent createTeam(String owner, String friend, String name) throws InterruptedException {
        ApiServer.register(friend, StringUtils.encodePassword("secret12"), "friend", 1);
        Intent home = Screens.signIn(owner, "owner", 2);
        ApiServer.verified(owner);
        ApiServer.befriend(owner, friend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        tap(((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3));
        Context context = RuntimeEnvironment.getApplication();
        await(() -> Integer.valueOf(1).equals(UserUtils.Companion.getUserUtils(context).getLoginUser().getAutonym()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION");
        SelectContactAct select = Robolectric.buildActivity(SelectContactAct.class).setup().get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        until(() -> count(list) == 1 && row(list, 0) != null);
        tap(row(list, 0));
        tap(select, R.id.btn_create_group_and_disply_count);
        // the gate passed, the location is asked for; its fix opens the name dialog
        select.onResult(fix());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("杭州市", ((TextView) dialog.findViewById(R.id.place_text)).getText().toString());
        ((EditText) dialog.findViewById(R.id.name_edit)).setText(name);
        tap(dialog.findViewById(R.id.sure_button));
        return next(select);
    }

    @Test
    public void aVerifiedUserCreatesATeamWithAFriend() throws Exception {
        Intent chat = createTeam("13900002001", "13900002002", "周末爬山");
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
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
        // the applicant, on his phone
        Screens.loggedOut();
        Screens.signIn("13900002013", "applicant", 2);
        NearbyTeamAct nearby = Robolectric.buildActivity(NearbyTeamAct.class).setup().get();
        RecyclerView teams = nearby.findViewById(R.id.recyclerView);
        until(() -> count(teams) == 1 && row(teams, 0) != null);
        tap(row(teams, 0).findViewById(R.id.tv_agree));
        Dialog apply = ShadowDialog.getLatestDialog();
        ((EditText) apply.findViewById(R.id.content_tv)).setText("我也爱读书");
        tap(apply.findViewById(R.id.send_button));
        await(() -> "群申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("群申请成功", ShadowToast.getTextOfLatestToast());

        backOnTheOwnersPhone("13900002011");
        NewTeamAct applies = Robolectric.buildActivity(NewTeamAct.class).setup().get();
        RecyclerView list = applies.findViewById(R.id.recyclerView);
        until(() -> count(list) == 1 && row(list, 0) != null);
        tap(row(list, 0).findViewById(R.id.accept_button));
        String applicant = ApiServer.user("13900002013").getString("imUserId");
        await(() -> ApiServer.team(tid).getJSONArray("members").contains(applicant));
        assertTrue(ApiServer.team(tid).getJSONArray("members").contains(applicant));
        assertTrue(NIMClient.getService(TeamService.class).queryTeamBlock(tid).members.contains(applicant));
    }

    @Test
    public void theOwnerRenamesTheTeamFromItsSettings() throws Exception {
        String tid = createTeam("13900002021", "13900002022", "旧名字").getStringExtra("sessionID");
        TeamSettingAct settings = Robolectric.buildActivity(TeamSettingAct.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamSettingAct.class).putExtra("sessionID", tid)).setup().get();
        await(() -> "旧名字".equals(((TextView) settings.findViewById(R.id.tvTeamName)).getText().toString()));
        tap(settings, R.id.rlTeamSetting);
        Intent intent = next(settings);
        assertEquals(UpdateNameInTeamAct.class.getName(), intent.getComponent().getClassName());
        UpdateNameInTeamAct update = Robolectric.buildActivity(UpdateNameInTeamAct.class, intent).setup().get();
        type(update, R.id.etUpdateName, "新名字");
        tap(update, R.id.tvUpdate);
        await(update::isFinishing);
        assertEquals("新名字", NIMClient.getService(TeamService.class).queryTeamBlock(tid).getName());
    }
}
