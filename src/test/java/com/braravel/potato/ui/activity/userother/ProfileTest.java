/*
 * Robolectric tests for another user's profile screen: her album grid, the request to see her
 * private info, her contact shown to a friend, the coin-paid chat and album sharing. Each test
 * starts the local ApiServer logged out. It sets state with ApiServer helpers or with post, which
 * sends JSON with another user's token the way their phone would. herProfile then builds her
 * profile screen and waits until her info has loaded. The other album tests in this package reuse
 * post.
 */
package com.braravel.potato.ui.activity.userother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.im.ChatActTest;
import com.braravel.potato.ui.activity.im.ChatAct;
import com.braravel.potato.mvp.mode.user.NoticeApplyMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.dialog.clear.PhotoApplyDialog;
import app.dialog.vip2.PayConfirmDialog;
import app.dialog.vip2.UnlockSelectDialog;
import standin.ApiServer;

/** Another user's profile, asking to see her private info, and the paid chat. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static final String HIM = "13800000031";
    static final String HER = "13800000032";

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Her profile screen, opened as the home list opens it, once her profile has loaded. */
    static InfoOtherAct herProfile() throws InterruptedException {
        JSONObject her = ApiServer.user(HER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoOtherAct.class)
                .putExtra("ID", her.getLongValue("userId")).putExtra("IM_ID", her.getString("imUserId"));
        InfoOtherAct act = Robolectric.buildActivity(InfoOtherAct.class, intent).setup().get();
        for (int i = 0; i < 3 && act.getUserInfo() == null; i++) {
            Screens.await(() -> act.getUserInfo() != null);
        }
        return act;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void herProfileLoadsWithHerAlbumAndMoreOpensHerDetails() throws Exception {
        Screens.signIn(HIM, "him", 1);
        ApiServer.register(HER, "x", "her", 2);
        for (String key : new String[] {"her/a.jpg", "her/b.jpg"}) {
            // Each key is uploaded as a red picture and added to her album, so the grid gets two
            // entries.
            ApiServer.upload(key, Screens.redPicture());
            ApiServer.photo(HER, key);
        }
        InfoOtherAct act = herProfile();
        assertEquals("her", act.getUserInfo().getName());
        // her info is open to all: no request row
        assertEquals(android.view.View.GONE, act.findViewById(R.id.label_layout).getVisibility());
        // her album's grid shows her photos, fetched from their small paths
        assertEquals(2, act.getAlbumPresenter().adapter.dataController.getCount());
        androidx.recyclerview.widget.RecyclerView grid = Screens.laidOut(act.getAlbumPresenter().recyclerView);
        // Both grid images must show red, which proves the pictures were fetched and drawn.
        Screens.showRed(ChatActTest.row(grid, 0).findViewById(R.id.image), ChatActTest.row(grid, 1).findViewById(R.id.image));
        Screens.tap(act, R.id.info_ex_layout);
        Intent ex = Screens.next(act);
        assertEquals(InfoExAct.class.getName(), ex.getComponent().getClassName());
        assertEquals(ApiServer.user(HER).getLongValue("userId"), ex.getLongExtra("ID", 0));
    }

    @Test
    public void askingToSeeHerInfoSendsHisPickedPhoto() throws Exception {
        Screens.signIn(HIM, "him", 1);
        String token = ApiServer.register(HER, "x", "her", 2);
        // she shows her info on request only
        post("/app/userOperation/infoNeedApplySet", token, new JSONObject().fluentPut("status", "1"));
        InfoOtherAct act = herProfile();
        assertEquals(android.view.View.VISIBLE, act.findViewById(R.id.label_layout).getVisibility());
        Screens.tap(act, R.id.detail_more_view);
        PhotoApplyDialog dialog = (PhotoApplyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.tap(dialog.findViewById(R.id.sure_button));
        // the request carries a photo of him, picked from the gallery (a device)
        assertEquals(com.luck.picture.lib.PictureSelectorActivity.class.getName(), Screens.next(act).getComponent().getClassName());
        Screens.pickPhoto(act);
        // The request lands on the server with status 0.
        Screens.await(() -> ApiServer.applyStatus(HIM, HER) == 0);
        assertEquals(0, ApiServer.applyStatus(HIM, HER));
    }

    @Test
    public void sheAgreesToHisRequest() throws Exception {
        Screens.signIn(HER, "her", 2);
        ApiServer.register(HIM, "x", "him", 1);
        // his request, as his phone sends it after uploading his photo
        post("/app/userInfoApply/apply", ApiServer.user(HIM).getString("token"),
                new JSONObject().fluentPut("targetUserId", ApiServer.user(HER).getLongValue("userId")).fluentPut("img", "him.jpg"));
        InfoApplyListAct list = Robolectric.buildActivity(InfoApplyListAct.class).setup().get();
        Screens.await(() -> !list.listHelper.adapter.dataController.datas.isEmpty());
        assertEquals("him", ((NoticeApplyMode) list.listHelper.adapter.dataController.datas.get(0)).getUser().getName());
        androidx.recyclerview.widget.RecyclerView rows = Screens.laidOut(list.findViewById(R.id.recyclerView));
        Screens.tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.agree_button));
        // Agreeing moves the request's status from 0 to 1.
        Screens.await(() -> ApiServer.applyStatus(HIM, HER) == 1);
        assertEquals(1, ApiServer.applyStatus(HIM, HER));
    }

    /** A request another user's phone sends to the server stand-in. */
    static String post(String path, String token, JSONObject body) throws Exception {
        // The value returned by ApiServer.start() is used as the base URL the path is appended to.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(ApiServer.start() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        // The body is sent as UTF-8 JSON, with the user's token in a header.
        c.getOutputStream().write(body.toJSONString().getBytes("UTF-8"));
        String reply = new String(c.getInputStream().readAllBytes(), "UTF-8");
        // Any reply without code 0 fails the test, with the reply as the failure message.
        assertTrue(reply, reply.contains("\"code\":0"));
        return reply;
    }

    @Test
    public void herShownQqIsShownToAFriend() throws Exception {
        ApiServer.register(HER, "x", "her", 2);
        // Her profile is set to show a contact detail of way 2, with contactShow 1.
        ApiServer.profile(HER, new JSONObject().fluentPut("birthday", "2000-01-01").fluentPut("contactWay", 2)
                .fluentPut("contactDetail", "10001").fluentPut("contactShow", 1));
        // He is registered straight on the server with an encoded password and befriended before
        // logging in, so his session starts as her friend.
        ApiServer.register(HIM, app.common.util.StringUtils.encodePassword("secret12"), "him", 1);
        ApiServer.befriend(HIM, HER);
        Screens.logIn(HIM);
        InfoOtherAct act = herProfile();
        Screens.tap(act, R.id.schedule_view);
        // The contact dialog comes after a server reply, so the test waits for it before reading
        // its labels.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.ContactDialog);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("TA的QQ账号", ((android.widget.TextView) contact.findViewById(R.id.type_label)).getText().toString());
        assertEquals("10001", ((android.widget.TextView) contact.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void chatWithHerIsPaidWithCoinsThenOpens() throws Exception {
        Screens.signIn(HIM, "him", 1);
        ApiServer.register(HER, "x", "her", 2);
        ApiServer.markPaid(ApiServer.order(HIM, "coin60"));
        InfoOtherAct act = herProfile();
        Screens.tap(act, R.id.mark_label_view);
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Screens.tap(confirm.findViewById(R.id.sure_button));
        Intent chat = Screens.next(act);
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(ApiServer.user(HER).getString("imUserId"), chat.getStringExtra("sessionID"));
        // His coins pay for the chat, leaving 40, which is 60 minus the 20 coins named in the
        // unlock hint.
        assertEquals(40, ApiServer.user(HIM).getIntValue("balance"));
    }

    @Test
    public void withoutCoinsTheChatStaysLocked() throws Exception {
        Screens.signIn(HIM, "him", 1);
        ApiServer.register(HER, "x", "her", 2);
        InfoOtherAct act = herProfile();
        Screens.tap(act, R.id.mark_label_view);
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // Without coins, confirming the payment leads to the unlock dialog instead of the chat.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof UnlockSelectDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockSelectDialog);
        // its unlock asks once more, with the server's hint
        UnlockSelectDialog unlock = (UnlockSelectDialog) ShadowDialog.getLatestDialog();
        Screens.tap(unlock.findViewById(R.id.sure_button));
        // The unlock dialog is tapped again and stays showing, now with the server's hint as its
        // second text.
        Screens.await(unlock::isShowing);
        assertEquals("20币解锁聊天，开通会员即可与她畅聊", ((app.ui.binding.TextQuadBinding) unlock.binding).textSecond.getText().toString());
        // No chat activity was started.
        assertNull(org.robolectric.Shadows.shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void herAlbumOpenedFromHerProfileIsSharedWhenSheAllowsIt() throws Exception {
        Screens.signIn(HIM, "him", 1);
        ApiServer.register(HER, "x", "her", 2);
        // she lets others share her album, as her album's switch sends it from her phone
        post("/potato/userOperation/otherSharePhotoSet", ApiServer.user(HER).getString("token"), new JSONObject().fluentPut("status", 1));
        InfoOtherAct act = herProfile();
        Screens.tap(act, R.id.album_row);
        // The album screen is built from the intent the album row started.
        OtherAlbumAct album = Robolectric.buildActivity(OtherAlbumAct.class, Screens.next(act)).setup().get();
        Screens.tap(album, R.id.share_button);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.qq_button));
        Intent sent = Screens.next(album);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The share dialog's button starts a send intent aimed at a fixed package.
        assertEquals("com.tencent.mobileqq", sent.getPackage());
    }
}
