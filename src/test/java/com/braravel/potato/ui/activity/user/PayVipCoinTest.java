/*
 * Tests the payment flows. These cover registration payment in RegPayActivity through
 * CoinPayDialog's two columns, opening VIP in VipAct with and without enough coins, and a coin
 * recharge that later shows in CoinIncomeFragment. Orders stay unpaid on the server until
 * ApiServer.markPaid is called. The tests then pause and resume the activity's controller so the
 * app checks the order's status again. shown() polls for a dialog of a given type, and unpaidUser
 * registers and logs in through LoginAct to reach the pay screen.
 */
package com.braravel.potato.ui.activity.user;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.open;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.mvp.mode.user.coin.CoinRecordChildListBean;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.login.LoginAct;
import com.braravel.potato.ui.activity.login.RegPayActivity;
import com.pay.paytypelibrary.activity.SandWebActivity;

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
import app.dialog.CoinPayDialog;
import app.dialog.vip2.CoinRechargeDialog;
import app.dialog.vip2.NotEnoughCoinDialog;
import app.dialog.vip2.OpenVipDialog;
import app.ui.fragment.mine.CoinIncomeFragment;
import standin.ApiServer;

/**
 * Paying through CoinPayDialog (the order stays unpaid until the test marks it paid),
 * opening VIP with coins, and the coin records.
 */
@RunWith(RobolectricTestRunner.class)
public class PayVipCoinTest {
    @Before
    public void startServer() throws Exception {
        // Every test starts with the server up and no user logged in.
        ApiServer.start();
        Screens.loggedOut();
        // the pay dialog asks for the phone state before it pays
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() throws InterruptedException {
        // Screens.closeOpened runs while the server is still up, before it is stopped.
        Screens.closeOpened();
        ApiServer.stop();
    }

    /** The newest showing dialog of the given type, once one shows (a permission request may show its own on top). */
    private static <T extends Dialog> T shown(Class<T> type) throws InterruptedException {
        // A one-element array lets the lambda store the match, since it cannot assign a local
        // variable.
        Object[] found = new Object[1];
        await(() -> {
            // Later matches overwrite earlier ones, so the last showing match in the list is
            // returned. A dismissed dialog fails isShowing and is skipped.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        });
        // Safe to cast here, because await only returns once found[0] holds an instance of the
        // type.
        return type.cast(found[0]);
    }

    /** A registered user whose activation is unpaid logs in: the registration pay screen opens. */
    private ActivityController<RegPayActivity> unpaidUser(String phone) throws InterruptedException {
        // The server keeps the password in encoded form and the login types it in plain text, so
        // both sides must agree through encodePassword.
        ApiServer.register(phone, StringUtils.encodePassword("secret12"), "payer", 1);
        Activity login = open(LoginAct.class, null).get();
        type(login, R.id.phone_edt, phone);
        type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        // A controller is returned instead of the activity so that tests can drive pause and
        // resume.
        return open(RegPayActivity.class, next(login));
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaidAndThePayScreenAsksAgain() throws Exception {
        String phone = "13900001201";
        // The controller is kept for pause().resume(), which makes the screen ask the server about
        // the order.
        ActivityController<RegPayActivity> controller = unpaidUser(phone);
        RegPayActivity pay = controller.get();
        tap(pay, R.id.reg_next_button);
        // Choosing the right column creates an order on the server, which lastPayNo then reports.
        tap(shown(CoinPayDialog.class).findViewById(R.id.right_column_view));
        await(() -> ApiServer.lastPayNo(phone) != null);
        assertNotNull(ApiServer.lastPayNo(phone));
        // back from the payment (no WeChat here): the app asks the server, which answers unpaid
        controller.pause().resume();
        // A null next intent means the unpaid answer started no screen.
        assertNull(next(pay));
        // The activity records the unpaid status it got from the server.
        assertEquals(Integer.valueOf(0), pay.payStatus);
        assertEquals(0, ApiServer.user(phone).getIntValue("registerPay"));
        // still unpaid: the button offers the payment again
        tap(pay, R.id.reg_next_button);
        assertNotNull(shown(CoinPayDialog.class));
    }

    @Test
    public void sandpayOrderMarkedPaidFinishesTheActivation() throws Exception {
        String phone = "13900001202";
        ActivityController<RegPayActivity> controller = unpaidUser(phone);
        RegPayActivity pay = controller.get();
        tap(pay, R.id.reg_next_button);
        // The left column opens the web cashier, not an app.
        tap(shown(CoinPayDialog.class).findViewById(R.id.left_column_view));
        // the order goes to Sandpay's cashier page
        Intent cashier = next(pay);
        assertEquals(SandWebActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier URL carries the order number that the server issued.
        assertTrue(cashier.getStringExtra("url").contains("mer_order_no=" + ApiServer.lastPayNo(phone)));
        // Marking the order paid before resume makes the status check answer paid.
        ApiServer.markPaid(ApiServer.lastPayNo(phone));
        controller.pause().resume();
        // A paid activation moves the user on to MainActivity.
        assertEquals(MainActivity.class.getName(), next(pay).getComponent().getClassName());
    }

    @Test
    public void tooFewCoinsSaysSoAndAPaidCoinOrderOpensVip() throws Exception {
        String phone = "13900001203";
        // Only the sign-in is needed; VipAct is opened directly, without going through
        // MainActivity.
        Screens.signIn(phone, "vipper", 1);
        VipAct vip = open(VipAct.class, null).get();
        tap(vip, R.id.open_vip_button);
        // Confirming in OpenVipDialog makes the purchase attempt.
        tap(shown(OpenVipDialog.class).findViewById(R.id.sure_button));
        NotEnoughCoinDialog notEnough = shown(NotEnoughCoinDialog.class);
        assertEquals("抱歉，当前土豆币不足，无法开通会员，请前往充值 >", ((TextView) notEnough.findViewById(R.id.content_tv)).getText().toString());
        // The failed attempt left the user without VIP on the server.
        assertEquals(0, ApiServer.user(phone).getIntValue("vip"));

        // A paid coin order credits the user, so the second attempt can succeed.
        ApiServer.markPaid(ApiServer.order(phone, "coin980"));
        tap(vip, R.id.open_vip_button);
        tap(shown(OpenVipDialog.class).findViewById(R.id.sure_button));
        Intent success = next(vip);
        assertEquals(OpenVipSuccessAct.class.getName(), success.getComponent().getClassName());
        // VIP is now stored on the server as well as shown by the success screen.
        assertEquals(1, ApiServer.user(phone).getIntValue("vip"));
    }

    @Test
    public void rechargeFromTheCoinScreenListsThePaidOrderAmongTheIncome() throws Exception {
        String phone = "13900001204";
        Screens.signIn(phone, "coins", 2);
        // Signing in leaves the paid registration order as the latest one. It is remembered so the
        // coin order can be told apart from it.
        String registration = ApiServer.lastPayNo(phone);
        CoinAct coins = open(CoinAct.class, null).get();
        // The coin screen opens with a balance of 0.
        assertEquals("0", ((TextView) coins.findViewById(R.id.more_text)).getText().toString());
        tap(coins, R.id.recharge_text);
        CoinRechargeDialog recharge = shown(CoinRechargeDialog.class);
        // The first child of unlock_coin_view contains the rows, and each row contains the packs.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) recharge.findViewById(R.id.unlock_coin_view)).getChildAt(0);
        // the second pack of the first row: 300 coins
        tap(((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(2));
        // content_tv acts as the dialog's confirm button.
        tap(recharge.findViewById(R.id.content_tv));
        tap(shown(CoinPayDialog.class).findViewById(R.id.left_column_view));
        // the coin order, after her paid registration's
        await(() -> !registration.equals(ApiServer.lastPayNo(phone)));
        ApiServer.markPaid(ApiServer.lastPayNo(phone));

        // A fresh CoinAct loads its records after the order has been paid.
        CoinAct again = open(CoinAct.class, null).get();
        CoinIncomeFragment income = null;
        for (androidx.fragment.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof CoinIncomeFragment) income = (CoinIncomeFragment) f;
        }
        // The result is copied into a local variable that is never reassigned, so the lambda below
        // can use it.
        CoinIncomeFragment tab = income;
        await(() -> tab.refreshController.adapter.dataController.getCount() > 0);
        CoinRecordChildListBean record = tab.refreshController.adapter.dataController.getItem(0);
        assertEquals("充值300币", record.getCause());
        // The balance after the recharge, as the server computed it for this record.
        assertEquals(330, record.getBalance());
    }
}
