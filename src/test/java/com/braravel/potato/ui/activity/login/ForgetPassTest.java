/*
 * A single Robolectric test of the forgotten-password path. It goes from LoginAct to
 * ForgetPassAct, asks ApiServer for an SMS code, and resets the password with it. It then logs in
 * on the same LoginAct with the new password. That login opens RegPayActivity with a UserBean
 * whose token must equal the one registration returned.
 */
package com.braravel.potato.ui.activity.login;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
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

/** A forgotten password is replaced with an SMS code, and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {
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
    public void aPasswordResetWithTheSmsCodeLogsInWithTheNewPassword() throws Exception {
        String phone = "13900000041";
        String token = ApiServer.register(phone, StringUtils.encodePassword("secret12"), "tester", 1);
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        tap(login, R.id.forget_pass);
        Intent intent = next(login);
        assertEquals(ForgetPassAct.class.getName(), intent.getComponent().getClassName());

        Activity forget = Robolectric.buildActivity(ForgetPassAct.class, intent).setup().get();
        type(forget, R.id.phone_edt, phone);
        tap(forget, R.id.get_code);
        // The code is sent asynchronously; the wait ends once ApiServer has recorded one for this
        // phone.
        await(() -> ApiServer.lastSmsCode(phone) != null);
        type(forget, R.id.code_edt, "12345");
        type(forget, R.id.pass_edt, "newpass34");
        tap(forget, R.id.sure_button);
        // a code of the wrong length is refused before anything is sent
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        // The code ApiServer recorded replaces the refused one; the screen finishing and its toast
        // show the reset went through.
        type(forget, R.id.code_edt, ApiServer.lastSmsCode(phone));
        tap(forget, R.id.sure_button);
        await(forget::isFinishing);
        assertTrue(forget.isFinishing());
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        // The LoginAct built at the start is reused, so the new password is typed into the screen
        // the reset returned to.
        type(login, R.id.phone_edt, phone);
        type(login, R.id.pass_edt, "newpass34");
        tap(login, R.id.login);
        Intent pay = next(login);
        assertEquals(RegPayActivity.class.getName(), pay.getComponent().getClassName());
        // The token the login passes on must equal the one from registration, showing it is the
        // same account.
        assertEquals(token, ((UserBean) pay.getSerializableExtra("data")).getToken());
    }
}
