/*
 * Tests sign-up and password login end to end under Robolectric against ApiServer, started fresh
 * and signed out for each test. register drives RegPhoneAct: it requests an SMS code, reads back
 * the code the server recorded, fills the password, ticks the agreement and returns the intent of
 * the screen that opens next. One test checks that this intent carries the server's token. Another
 * completes the profile steps, signs out and logs back in through LoginAct to check the token the
 * app stores. The third seeds an account directly, checks the wrong-password toast and then a good
 * login that reaches the pay screen.
 */
package com.braravel.potato.ui.activity.login;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.bd.user.login.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.util.StringUtils;
import app.user.login.UserUtils;
import standin.ApiServer;

/**
 * Registering with phone, SMS code and password through the app's own calls, and
 * logging in with phone and password; a wrong password shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndLoginTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Registers through RegPhoneAct (SMS code, then login type 2) and returns the profile step's intent. */
    private static Intent register(String phone) throws InterruptedException {
        Activity register = Robolectric.buildActivity(RegPhoneAct.class).setup().get();
        type(register, R.id.phone_edt, phone);
        tap(register, R.id.get_code);
        // The code is read from the server once it has been recorded rather than being guessed, so
        // the entered code always matches.
        await(() -> ApiServer.lastSmsCode(phone) != null);
        type(register, R.id.code_edt, ApiServer.lastSmsCode(phone));
        type(register, R.id.pass_edt, "secret12");
        ((CheckBox) register.findViewById(R.id.agree_check)).setChecked(true);
        tap(register, R.id.login);
        // Returns the intent of the screen the registration started, for the caller to inspect or
        // build.
        return next(register);
    }

    @Test
    public void registeringWithTheSmsCodeLeadsToTheProfileStep() throws Exception {
        String phone = "13900000002";
        Intent intent = register(phone);
        assertEquals(RegStep1Act.class.getName(), intent.getComponent().getClassName());
        UserBean user = (UserBean) intent.getSerializableExtra("data");
        // The user handed to the profile step must carry the same token the server issued for this
        // phone.
        assertEquals(ApiServer.user(phone).getString("token"), user.getToken());
    }

    @Test
    public void aRegisteredUserLogsInAgainAndTheAppStoresItsToken() throws Exception {
        String phone = "13900000004";
        Intent step1 = register(phone);
        // the profile steps: name, birthday and sex, then the avatar step submitted without a picture
        Intent step2 = new Intent(RuntimeEnvironment.getApplication(), RegStep2Act.class)
                .putExtra("NAME", "土豆").putExtra("DATE", "1995-05-05").putExtra("SEX", "2")
                .putExtra("data", step1.getSerializableExtra("data"));
        Activity avatar = Robolectric.buildActivity(RegStep2Act.class, step2).setup().get();
        // The first tap brings up the avatar choice; the second goes on without a picture, and the
        // pay screen opens.
        tap(avatar, R.id.reg_next_button);
        tap(avatar, R.id.reg_next_button);
        assertEquals(RegPayActivity.class.getName(), next(avatar).getComponent().getClassName());
        // Signing out here means the later login has to store the token again, so the check below
        // tests the login itself.
        Screens.loggedOut();

        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.phone_edt, phone);
        type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        // Only consumes the started intent; where the login leads is not checked here.
        next(login);
        // The token the app saved for the logged-in user must equal the server's.
        UserBean stored = UserUtils.Companion.getUserUtils(login).getLoginUser();
        assertEquals(ApiServer.user(phone).getString("token"), stored.getToken());
        assertEquals("土豆", ApiServer.user(phone).getString("name"));
    }

    @Test
    public void passwordLoginStoresTheUserAndAWrongOneShowsTheServersMessage() throws Exception {
        String phone = "13900000003";
        // The password is stored already passed through StringUtils.encodePassword, so typing the
        // plain secret12 later logs in.
        String token = ApiServer.register(phone, StringUtils.encodePassword("secret12"), "tester", 1);
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.phone_edt, phone);
        type(login, R.id.pass_edt, "wrong");
        tap(login, R.id.login);
        // Waits for the exact server message, since an earlier toast could still be the latest
        // one.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        Intent intent = next(login);
        // a new account has not paid its activation, so the pay screen opens for the logged-in user
        assertEquals(RegPayActivity.class.getName(), intent.getComponent().getClassName());
        // The pay screen receives the same token that register returned for this account.
        assertEquals(token, ((UserBean) intent.getSerializableExtra("data")).getToken());
    }
}
