package com.braravel.potato.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.util.StringUtils;
import standin.ApiServer;

/**
 * Jobs 5 and 3: registering with phone, SMS code and password through the app's own calls, and
 * logging in with phone and password; a wrong password shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndLoginTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** The next screen the activity starts, the server stand-in answering meanwhile. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) Thread.sleep(20);
        }
        return intent;
    }

    /** Taps a view; the app's buttons ignore a tap that comes too soon after the last one. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void registeringWithTheSmsCodeLeadsToTheProfileStep() throws Exception {
        String phone = "13900000002";
        Activity register = Robolectric.buildActivity(RegPhoneAct.class).setup().get();
        ((EditText) register.findViewById(R.id.phone_edt)).setText(phone);
        tap(register, R.id.get_code);
        await(() -> ApiServer.lastSmsCode(phone) != null);
        ((EditText) register.findViewById(R.id.code_edt)).setText(ApiServer.lastSmsCode(phone));
        ((EditText) register.findViewById(R.id.pass_edt)).setText("secret12");
        ((CheckBox) register.findViewById(R.id.agree_check)).setChecked(true);
        tap(register, R.id.login);
        Intent intent = next(register);
        assertEquals(RegStep1Act.class.getName(), intent.getComponent().getClassName());
        UserBean user = (UserBean) intent.getSerializableExtra("data");
        assertEquals(ApiServer.user(phone).getString("token"), user.getToken());
    }

    @Test
    public void passwordLoginStoresTheUserAndAWrongOneShowsTheServersMessage() throws Exception {
        String phone = "13900000003";
        String token = ApiServer.register(phone, StringUtils.encodePassword("secret12"), "tester", 1);
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.pass_edt)).setText("wrong");
        tap(login, R.id.login);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.pass_edt)).setText("secret12");
        tap(login, R.id.login);
        Intent intent = next(login);
        // a new account has not paid its activation, so the pay screen opens for the logged-in user
        assertEquals(RegPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(token, ((UserBean) intent.getSerializableExtra("data")).getToken());
    }
}
