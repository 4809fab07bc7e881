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
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.util.StringUtils;
import app.user.login.UserUtils;
import standin.ApiServer;

/**
 * Jobs 8, 9 and 10: WeChat login with no WeChat app, QQ login whose stand-in reports failure, binding a
 * phone to a third-party login, and the login face check that the refused face licence stops.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialAndFaceLoginTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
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
        return Robolectric.buildActivity(LoginIndexAct.class).setup().get();
    }

    @Test
    public void weChatLoginWithoutTheWeChatAppOpensNothingAndStaysLoggedOut() throws Exception {
        LoginIndexAct index = loginIndex();
        tap(index, R.id.wechat_login);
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
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登陆异常", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void bindingAPhoneToAThirdPartyLoginLeadsToTheProfileStep() throws Exception {
        String phone = "13900000091";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneAct.class).putExtra("ID", 77L);
        Activity bind = Robolectric.buildActivity(BindPhoneAct.class, intent).setup().get();
        type(bind, R.id.phone_edt, phone);
        tap(bind, R.id.get_code);
        await(() -> ApiServer.lastSmsCode(phone) != null);
        tap(bind, R.id.sure_button);
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.code_edt, ApiServer.lastSmsCode(phone));
        tap(bind, R.id.sure_button);
        Intent step1 = next(bind);
        assertEquals(RegStep1Act.class.getName(), step1.getComponent().getClassName());
        assertEquals(ApiServer.user(phone).getString("token"), ((UserBean) step1.getSerializableExtra("data")).getToken());
        assertEquals(77L, ApiServer.user(phone).getLongValue("loginWayId"));
    }

    @Test
    public void aFlaggedAccountIsStoppedByTheRefusedFaceLicence() throws Exception {
        String phone = "13900000101";
        ApiServer.register(phone, StringUtils.encodePassword("secret12"), "tester", 1);
        ApiServer.flagForFaceCheck(phone);
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.phone_edt, phone);
        type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        await(() -> "请稍后".equals(ShadowToast.getTextOfLatestToast()));
        // the face SDK never accepted its licence, so the check can't start and the account stays out
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserUtils.Companion.getUserUtils(login).isLogin(login));
    }
}
