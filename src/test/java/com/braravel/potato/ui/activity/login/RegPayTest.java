/*
 * Robolectric tests of activating an account with another user's invitation code instead of
 * paying. payScreen registers a user, logs in through LoginAct, and builds the RegPayActivity the
 * login starts. It then waits until that screen's next button reads with the pay label, and both
 * tests run it first. An inviter is registered and issued a code by ApiServer; entering the code
 * brings up the inviter's nickname before activation. Success is checked on the server's
 * registerPay field and, in the second test, on the saved login user too.
 */
package com.braravel.potato.ui.activity.login;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.common.util.StringUtils;
import app.user.login.UserUtils;
import standin.ApiServer;

/** The registration pay gate; an invitation code another user was issued activates the account. */
@RunWith(RobolectricTestRunner.class)
public class RegPayTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
        // the user allowed the phone-state prompt that the pay button raises
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Logs a registered, unpaid user in; the login opens the pay screen, returned set up. */
    private static ActivityController<RegPayActivity> payScreen(String phone) throws InterruptedException {
        ApiServer.register(phone, StringUtils.encodePassword("secret12"), "tester", 1);
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.phone_edt, phone);
        type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        ActivityController<RegPayActivity> pay = Robolectric.buildActivity(RegPayActivity.class, next(login)).setup();
        // The button text is awaited because the pay label appears only after the screen's own
        // request answers.
        await(() -> ((TextView) pay.get().findViewById(R.id.reg_next_button)).getText().toString().startsWith("支付"));
        return pay;
    }

    @Test
    public void anInvitationCodeActivatesTheAccountAndOpensTheMainScreen() throws Exception {
        ApiServer.register("13900000072", StringUtils.encodePassword("secret12"), "邀请人", 2);
        String code = ApiServer.invitationCode("13900000072");
        String phone = "13900000073";
        RegPayActivity pay = payScreen(phone).get();
        tap(pay, R.id.tvActivationUseCode);
        Dialog invitation = ShadowDialog.getLatestDialog();
        ((EditText) invitation.findViewById(R.id.etActivation)).setText(code);
        TextView apply = invitation.findViewById(R.id.rbApplyFriends);
        await(() -> apply.getText().toString().contains("邀请人"));
        assertEquals("向“邀请人”发起好友申请", apply.getText().toString());
        tap(invitation.findViewById(R.id.tvActivationBtn));
        Intent main = next(pay);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Activation opens MainActivity and sets registerPay to 1 on the server.
        assertEquals(1, ApiServer.user(phone).getIntValue("registerPay"));
    }

    @Test
    public void theGateOfAPaidFeatureTakesAnInvitationCodeOnTheActivationScreen() throws Exception {
        ApiServer.register("13900000074", StringUtils.encodePassword("secret12"), "邀请人", 2);
        String code = ApiServer.invitationCode("13900000074");
        String phone = "13900000075";
        payScreen(phone);
        // RegStep3Act is opened directly as the gate of the PRIVATECHAT feature; casting null to
        // Serializable selects that putExtra overload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegStep3Act.class)
                .putExtra("TYPE", ActivationTypeEnumMode.PRIVATECHAT).putExtra("data", (java.io.Serializable) null);
        Activity gate = Robolectric.buildActivity(RegStep3Act.class, intent).setup().get();
        tap(gate, R.id.cancel_button);
        // The gate's cancel button leads to the activation code screen rather than to payment.
        Intent codeIntent = next(gate);
        assertEquals(ActivitionCodeAct.class.getName(), codeIntent.getComponent().getClassName());

        Activity activation = Robolectric.buildActivity(ActivitionCodeAct.class, codeIntent).setup().get();
        type(activation, R.id.etInvitationCode, code);
        // The inviter's nickname must appear before the activation button is tapped.
        await(() -> ((TextView) activation.findViewById(R.id.rbApplyFriends)).getText().toString().contains("邀请人"));
        tap(activation, R.id.tvActivationBtn);
        await(activation::isFinishing);
        assertTrue(activation.isFinishing());
        assertEquals(1, ApiServer.user(phone).getIntValue("registerPay"));
        // Both the server record and the locally saved login user must show registerPay as 1.
        assertEquals(Integer.valueOf(1), UserUtils.Companion.getUserUtils(activation).getLoginUser().getRegisterPay());
    }
}
