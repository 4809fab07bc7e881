/*
 * Covers the social and face-check branches of login under Robolectric. Before each test,
 * ApiServer is started, the user is signed out and the privacy agreement is marked as accepted in
 * preferences. The WeChat and QQ answers are injected rather than received. weChatAnswers builds a
 * SendAuth response, sends it over the SDK's MMessageActV2 channel and starts WXEntryActivity with
 * the intent that produced. qqAnswers calls the login screen's QQ listener twice, once for the
 * sign-in and once for the profile. bindPhone completes a first sign-in on BindPhoneAct with an
 * SMS code, optionally entering a wrong one first, and returns the next screen's intent. Signing
 * in again with the same code or open id checks that a bound account skips the bind screen.
 */
package com.braravel.potato.ui.activity.login;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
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

/**
 * WeChat login with no WeChat app, QQ login whose stand-in reports failure, a WeChat or QQ
 * sign-in that binds a phone and then logs straight in, and the login face check that the refused face licence stops.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialAndFaceLoginTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // Signed out first, then the agreement flag is written, so the flag is in place before any
        // login screen is built.
        Screens.loggedOut();
        // the privacy terms were accepted on an earlier start
        RuntimeEnvironment.getApplication().getSharedPreferences("potato", Context.MODE_PRIVATE).edit()
                .putInt("AGREEMENT_KEY", 1).apply();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static LoginIndexAct loginIndex() {
        // setup() takes the screen through create, start and resume, so its buttons are ready to
        // tap.
        return Robolectric.buildActivity(LoginIndexAct.class).setup().get();
    }

    @Test
    public void weChatLoginWithoutTheWeChatAppOpensNothingAndStaysLoggedOut() throws Exception {
        LoginIndexAct index = loginIndex();
        tap(index, R.id.wechat_login);
        // The pause and the idle give the button's work time to run and flush the main looper, so
        // the loading dialog is showing before it is read.
        Thread.sleep(500);
        Screens.idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("正在打开微信", ((TextView) loading.findViewById(R.id.tvLoad)).getText().toString());
        // the SDK's request finds no WeChat app, so no screen opens and nobody is logged in
        assertNull(shadowOf(index).getNextStartedActivity());
        assertFalse(UserUtils.Companion.getUserUtils(index).isLogin(index));
    }

    @Test
    public void qqLoginReportsTheFailureOfTheQqStandIn() throws Exception {
        LoginIndexAct index = loginIndex();
        tap(index, R.id.qq_login);
        // The QQ failure is only reported through a toast, so the test waits for one.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登陆异常", ShadowToast.getTextOfLatestToast());
        // The failure also closes the loading dialog rather than leaving it up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    /** WeChat's app answers the sign-in with its code, sent to WXEntryActivity over the SDK's channel with WeChat's token. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        // Serializes the response, code included, into the bundle the channel carries.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addresses the message to the app's own package so it lands in its WXEntryActivity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the started intent instead of launching it, so the test takes the
        // intent from the application and builds WXEntryActivity from it to deliver the answer.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** QQ answers the app's listener: first the sign-in with its open id, then the profile request. */
    private static void qqAnswers(LoginIndexAct index, String openId) throws Exception {
        // The sign-in answer gives the open id, an access token and its lifetime in seconds as a
        // string; qqHelper is reached directly on the screen.
        index.qqHelper.onComplete(new JSONObject().put("openid", openId).put("access_token", "qq-token").put("expires_in", "7776000"));
        // The second call answers the profile request, with an empty avatar URL.
        index.qqHelper.onComplete(new JSONObject().put("nickname", "小Q").put("gender_type", 1).put("figureurl_qq_2", ""));
    }

    /** On the BindPhoneAct a first sign-in opened, binds the phone with its SMS code; the screen the login goes on to. */
    private static Intent bindPhone(Intent opened, String phone, boolean wrongCodeFirst) throws InterruptedException {
        // Fails early if the sign-in did not send the user to the bind screen.
        assertEquals(BindPhoneAct.class.getName(), opened.getComponent().getClassName());
        Activity bind = Robolectric.buildActivity(BindPhoneAct.class, opened).setup().get();
        type(bind, R.id.phone_edt, phone);
        tap(bind, R.id.get_code);
        await(() -> ApiServer.lastSmsCode(phone) != null);
        String code = ApiServer.lastSmsCode(phone);
        if (wrongCodeFirst) {
            // Adds one to the real code, wrapping at a million and padding to six digits, so the
            // entry always differs from it: 123456 becomes 123457 and 999999 becomes 000000.
            type(bind, R.id.code_edt, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
            tap(bind, R.id.sure_button);
            // The rejection comes from the server, so the test waits for its toast; the right code
            // is then typed on the same screen.
            await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        }
        type(bind, R.id.code_edt, code);
        tap(bind, R.id.sure_button);
        return next(bind);
    }

    @Test
    public void aWeChatSignInBindsANewPhoneAndThenLogsStraightIn() throws Exception {
        String phone = "13900000091";
        LoginIndexAct index = loginIndex();
        tap(index, R.id.wechat_login);
        // WeChat's answer to the tap above; its code is what the server ties to the phone bound
        // next.
        weChatAnswers("wx-code-1");
        // a new phone is registered, so the login goes on to the profile step
        Intent step1 = bindPhone(next(index), phone, true);
        assertEquals(RegStep1Act.class.getName(), step1.getComponent().getClassName());
        assertEquals(ApiServer.user(phone).getString("token"), ((UserBean) step1.getSerializableExtra("data")).getToken());

        // The same code a second time now resolves to the bound account: the next screen is the
        // profile step, with no bind screen in between.
        tap(index, R.id.wechat_login);
        weChatAnswers("wx-code-1");
        Intent again = next(index);
        assertEquals(RegStep1Act.class.getName(), again.getComponent().getClassName());
        // The second sign-in carries the same account's token.
        assertEquals(ApiServer.user(phone).getString("token"), ((UserBean) again.getSerializableExtra("data")).getToken());
    }

    @Test
    public void aQqSignInBindsARegisteredPhoneAndThenLogsStraightIn() throws Exception {
        String phone = "13900000092";
        ApiServer.register(phone, StringUtils.encodePassword("secret12"), "tester", 1);
        // Marks the account's registration order as paid, so a login goes to MainActivity rather
        // than the pay screen.
        ApiServer.markPaid(ApiServer.order(phone, ApiServer.REGISTER_PRICE_ID));
        LoginIndexAct index = loginIndex();
        // The QQ listener is called without tapping the QQ button; the answers alone start the
        // sign-in.
        qqAnswers(index, "qq-open-1");
        assertEquals(MainActivity.class.getName(), bindPhone(next(index), phone, false).getComponent().getClassName());

        Screens.loggedOut();
        // A new login screen after signing out, so nothing from the first sign-in is held on
        // screen.
        index = loginIndex();
        qqAnswers(index, "qq-open-1");
        // The bound open id now logs straight into MainActivity.
        assertEquals(MainActivity.class.getName(), next(index).getComponent().getClassName());
        // The token stored for the user must equal the server's.
        assertEquals(ApiServer.user(phone).getString("token"), UserUtils.Companion.getUserUtils(index).getLoginUser().getToken());
    }

    @Test
    public void aFlaggedAccountIsStoppedByTheRefusedFaceLicence() throws Exception {
        String phone = "13900000101";
        ApiServer.register(phone, StringUtils.encodePassword("secret12"), "tester", 1);
        // Makes the server ask for a face check when this account logs in.
        ApiServer.flagForFaceCheck(phone);
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.phone_edt, phone);
        type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        await(() -> "请稍后".equals(ShadowToast.getTextOfLatestToast()));
        // the face SDK never accepted its licence, so the check can't start and the account stays out
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
        // No screen opens and no login is stored while the check cannot start.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserUtils.Companion.getUserUtils(login).isLogin(login));
    }
}
