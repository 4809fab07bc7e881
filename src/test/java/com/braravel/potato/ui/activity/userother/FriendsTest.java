/*
 * Robolectric tests covering friend requests, search by number, remarks and the blacklist between
 * two fixed phone numbers. Each test starts the local ApiServer logged out and sets up server
 * state either through Screens.signIn and ApiServer helpers or through post, which acts as the
 * other user's phone. It then drives the screens and waits on the server's follow, alias and block
 * records. The mode and details helpers build the details screen from the server's own user
 * record, so the screens see the same ids the server uses.
 */
package com.braravel.potato.ui.activity.userother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.im.BlockAct;
import com.braravel.potato.ui.activity.login.LoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.SendMessageDialog;
import standin.ApiServer;

/** Friend requests, search by number, remarks and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * Fixed numbers let every helper look up the same server record by phone.
     */
    static final String HIM = "13800000041";
    static final String HER = "13800000042";

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** A user as the profile screens hand it on. */
    static QueryUserMode mode(String phone) {
        // The server's JSON record is converted by fastjson into the model the profile screens
        // pass around.
        return ApiServer.user(phone).toJavaObject(QueryUserMode.class);
    }

    /** The details screen of a user, opened as the profile's more button opens it. */
    static InfoExAct details(String phone) {
        QueryUserMode user = mode(phone);
        // The extras carry the id, the IM id, the whole user model and a false status, the same
        // way the profile's more button passes them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoExAct.class).putExtra("ID", user.getUserId())
                .putExtra("IM_ID", user.getImUserId()).putExtra("data", user).putExtra("status", false);
        return Robolectric.buildActivity(InfoExAct.class, intent).setup().get();
    }

    @Test
    public void herRequestShowsInNewFriendsAndHeAgrees() throws Exception {
        Screens.signIn(HIM, "him", 1);
        // He is signed in first so his account exists. Logging out before she signs in makes her
        // the current session.
        Screens.loggedOut();
        Screens.signIn(HER, "her", 2);
        InfoExAct ex = details(HIM);
        Screens.tap(ex, R.id.friend_add_button);
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof SendMessageDialog);
        // On failure the message shows both the latest dialog and the latest toast, which tells
        // why the request dialog did not appear.
        assertTrue(ShadowDialog.getLatestDialog() + " " + ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog() instanceof SendMessageDialog);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.send_button));
        // Sending is asynchronous, so the test waits until the server records her following him.
        Screens.await(() -> ApiServer.follows(HER, HIM));
        assertTrue(ApiServer.follows(HER, HIM));

        // His password is typed into the login screen to switch the session to him. The started
        // intent is then taken with next so it does not count as a later start.
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        Screens.type(login, R.id.phone_edt, HIM);
        Screens.type(login, R.id.pass_edt, "secret12");
        Screens.tap(login, R.id.login);
        Screens.next(login);
        NewFriendAct requests = Robolectric.buildActivity(NewFriendAct.class).setup().get();
        Screens.await(() -> !requests.listHelper.adapter.dataController.datas.isEmpty());
        assertEquals("her", ((QueryUserMode) requests.listHelper.adapter.dataController.datas.get(0)).getName());
        RecyclerView rows = Screens.laidOut(requests.findViewById(R.id.recyclerView));
        // Tapping the last laid-out row's accept button agrees to her request. The server then
        // records him following her as well.
        Screens.tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.accept_button));
        Screens.await(() -> ApiServer.follows(HIM, HER));
        assertTrue(ApiServer.follows(HIM, HER));
        // friends on the IM server too: her details offer to delete her
        assertEquals(android.view.View.VISIBLE, details(HER).findViewById(R.id.friend_del_button).getVisibility());
    }

    @Test
    public void herRequestReachesHisPhoneAndHeRefusesIt() throws Exception {
        // signIn returns an intent, and MainActivity is started with it so the notice entry can be
        // taken from the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn(HIM, "him", 1)).setup().get();
        ApiServer.register(HER, "x", "her", 2);
        // her request, as her phone sends it
        ProfileTest.post("/potato/userPool/friend", ApiServer.user(HER).getString("token"),
                new JSONObject().fluentPut("id", ApiServer.user(HIM).getLongValue("userId")).fluentPut("state", 1).fluentPut("msg", "你好"));
        NewFriendAct requests = Robolectric.buildActivity(NewFriendAct.class, Screens.noticeEntry(main, "好友申请")).setup().get();
        Screens.await(() -> !requests.listHelper.adapter.dataController.datas.isEmpty());
        RecyclerView rows = Screens.laidOut(requests.findViewById(R.id.recyclerView));
        Screens.tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.refuse_button));
        // Refusing is asynchronous, so the test waits until her follow of him is gone.
        Screens.await(() -> !ApiServer.follows(HER, HIM));
        assertFalse(ApiServer.follows(HER, HIM));
    }

    @Test
    public void searchByHerNumberOpensHerProfile() throws Exception {
        Screens.signIn(HIM, "him", 1);
        ApiServer.register(HER, "x", "her", 2);
        SearchUserAct search = Robolectric.buildActivity(SearchUserAct.class).setup().get();
        // She is found by the potatoNo held in her server record.
        Screens.type(search, R.id.search_edt, ApiServer.user(HER).getString("potatoNo"));
        Screens.tap(search, R.id.find_button);
        Intent profile = Screens.next(search);
        assertEquals(InfoOtherAct.class.getName(), profile.getComponent().getClassName());
        assertEquals(ApiServer.user(HER).getLongValue("userId"), profile.getLongExtra("ID", 0));
    }

    @Test
    public void anEmptySearchAsksForTheNumber() throws Exception {
        Screens.signIn(HIM, "him", 1);
        SearchUserAct search = Robolectric.buildActivity(SearchUserAct.class).setup().get();
        Screens.tap(search, R.id.find_button);
        assertEquals("请输入土豆号", ShadowToast.getTextOfLatestToast());
        // With an empty field only a toast appears and no activity starts.
        assertNull(org.robolectric.Shadows.shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aRemarkIsSavedAndAnEmptyOneRefused() throws Exception {
        Screens.signIn(HIM, "him", 1);
        ApiServer.register(HER, "x", "her", 2);
        QueryUserMode her = mode(HER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingDescribeRemarksAct.class)
                .putExtra("data", her).putExtra("ID", her.getUserId());
        SettingDescribeRemarksAct act = Robolectric.buildActivity(SettingDescribeRemarksAct.class, intent).setup().get();
        // The empty remark is checked without waiting, so it is refused on the spot before any
        // request.
        Screens.type(act, R.id.alias_edt, "");
        Screens.tap(act, R.id.submit_button);
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        Screens.type(act, R.id.alias_edt, "同事小王");
        Screens.tap(act, R.id.submit_button);
        // The server stores the alias asynchronously, so the test waits for it to appear.
        Screens.await(() -> ApiServer.alias(HIM, HER) != null);
        assertEquals("同事小王", ApiServer.alias(HIM, HER));
    }

    @Test
    public void blockingHerListsHerInTheBlacklistAndUnblockingTakesHerOff() throws Exception {
        Screens.signIn(HIM, "him", 1);
        ApiServer.register(HER, "x", "her", 2);
        InfoExAct ex = details(HER);
        // The label view is kept from the first screen and read after both block and unblock,
        // since the same screen updates it in place.
        TextView block = ex.findViewById(R.id.block_tv);
        Screens.tap(ex, R.id.block_button);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // blocked on the server and in the IM's blacklist, which the screen reads
        Screens.await(() -> "取消拉黑".equals(block.getText().toString()));
        assertTrue(ApiServer.blocked(HIM, HER));
        assertEquals("取消拉黑", block.getText().toString());
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        // A separate blacklist screen is built to show that her entry is listed there.
        BlockAct list = Robolectric.buildActivity(BlockAct.class).setup().get();
        Screens.await(() -> !list.listHelper.adapter.dataController.datas.isEmpty());
        assertEquals("her", ((QueryUserMode) list.listHelper.adapter.dataController.datas.get(0)).getName());

        // A second tap on the same button opens a removal confirmation instead of the block
        // confirmation.
        Screens.tap(ex, R.id.block_button);
        assertEquals("是否确定把他移除黑名单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // After confirming, the label is back to its first text, the server no longer records the
        // block, and the latest toast is the success text.
        Screens.await(() -> "拉黑".equals(block.getText().toString()));
        assertFalse(ApiServer.blocked(HIM, HER));
        assertEquals("拉黑", block.getText().toString());
        assertEquals("取消拉黑成功", ShadowToast.getTextOfLatestToast());
    }
}
