/*
 * Covers how LaunchAct routes a start, and the guest path. Each test starts ApiServer and logs
 * out. Tests that skip the consent dialog first write the app's current version code under
 * AGREEMENT_KEY in the potato preferences. A stored user is built from the server's own copy of
 * the account by stored(), so its token is one the server knows. Routing then depends on whether
 * the server reports the registration as paid. shownTab maps the visible fragment back to its
 * index in TABS, and the guest test expects that index to match the navigation bar's child order.
 */
package com.braravel.potato.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.login.LoginIndexAct;
import com.braravel.potato.ui.activity.login.RegPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PrivacyDialog;
import app.user.login.UserUtils;
import app.util2.AppUtils;
import standin.ApiServer;

/**
 * First launch with the privacy consent, auto-login with a stored token (behind
 * the activation gate), and browsing as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Order is tab order, 0 home to 3 mine; shownTab compares exact classes, so a subclass of one
     * of these would give -1.
     */
    private static final java.util.List<Class<?>> TABS = java.util.Arrays.asList(app.home.HomeFragment.class,
            com.braravel.potato.ui.fragment.dynamic.MainDynamicFragment.class,
            app.message.recent.MessageTabFragment.class, app.ui.fragment.mine.MineFragment.class);

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        com.braravel.potato.Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity starts, waiting for the server stand-in's reply if need be. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent intent = null;
        // Polls up to 500 times with a 20 ms sleep, about ten seconds, and idles the looper each
        // time so a reply delivered from the server's thread is handled; returns null if nothing
        // starts.
        for (int i = 0; i < 500 && intent == null; i++) {
            idle();
            intent = shadowOf(activity).getNextStartedActivity();
            // Sleeps only when nothing has started yet, so a found intent is returned at once.
            if (intent == null) Thread.sleep(20);
        }
        return intent;
    }

    @Test
    public void firstLaunchAsksPrivacyConsentThenOpensLoginIndex() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no AGREEMENT_KEY stored, LaunchAct must show PrivacyDialog before it routes
        // anywhere.
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // Screens.tap waits past the app's tap interval before clicking; confirming records the
        // consent and lets the launch continue.
        com.braravel.potato.Screens.tap(dialog.findViewById(R.id.sure));
        Intent intent = next(launch);
        assertEquals(LoginIndexAct.class.getName(), intent.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        // The stored consent must equal the current version code; 0 is what getInt returns when
        // nothing was stored.
        assertEquals(AppUtils.getVersionCode(context, context.getPackageName()),
                context.getSharedPreferences("potato", 0).getInt("AGREEMENT_KEY", 0));
    }

    @Test
    public void theConsentsPrivacyLinkOpensItsPageInTheInAppBrowser() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        idle();
        android.widget.TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.agreement_tv);
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        // The span is found by the position of the bracketed policy title in the text: getSpans
        // over [at, at + 1) returns spans covering its first character, and [0] throws if there is
        // none.
        int at = spanned.toString().indexOf("《隐私政策》");
        spanned.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(text);
        Intent intent = next(launch);
        WebAct web = Robolectric.buildActivity(WebAct.class, intent).setup().get();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The in-app browser must load exactly the URL extra that the link put in the intent.
        assertEquals(intent.getStringExtra("URL"), url);
    }

    @Test
    public void storedUserWithAKnownTokenIsRoutedByItsActivation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The current version code under AGREEMENT_KEY means no consent dialog on this launch.
        context.getSharedPreferences("potato", 0).edit()
                .putInt("AGREEMENT_KEY", AppUtils.getVersionCode(context, context.getPackageName())).apply();
        ApiServer.register("13800000001", "secret", "tester", 1);
        // The server's JSON for the account carries its token, so the stored user's token is one
        // the server recognises.
        UserBean user = stored("13800000001");
        // the copy on the device may say paid; the server's answer decides
        user.setRegisterPay(1);
        UserUtils.Companion.getUserUtils(context).saveUser(user);
        Activity launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        Intent intent = next(launch);
        // the server knows the token, but the account has not paid its activation: the gate holds
        assertEquals(RegPayActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void storedPaidUserOpensTheMainScreenOnTheHomeTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("potato", 0).edit()
                .putInt("AGREEMENT_KEY", AppUtils.getVersionCode(context, context.getPackageName())).apply();
        ApiServer.register("13800000002", "secret", "tester", 2);
        // Marking the registration order paid makes the server report the account as activated, so
        // launch passes the gate to MainActivity.
        ApiServer.markPaid(ApiServer.order("13800000002", ApiServer.REGISTER_PRICE_ID));
        UserUtils.Companion.getUserUtils(context).saveUser(stored("13800000002"));
        Intent intent = next(Robolectric.buildActivity(LaunchAct.class).setup().get());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        // 0 is HomeFragment's index in TABS.
        assertEquals(0, shownTab(main));
    }

    /** The user as a login stored it on the device: the server's copy, flagged logged in. */
    private static UserBean stored(String phone) {
        // toJavaObject maps the server's JSON fields onto UserBean by name.
        UserBean user = ApiServer.user(phone).toJavaObject(UserBean.class);
        user.setLogin(true);
        return user;
    }

    /** Which of the four tab fragments is shown, or -1. */
    private static int shownTab(MainActivity main) {
        int shown = -1;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            int position = TABS.indexOf(f.getClass());
            // A fragment counts only if its class is in TABS and it is not hidden; if several
            // qualify, the last in the manager's list wins.
            if (position >= 0 && !f.isHidden()) shown = position;
        }
        return shown;
    }

    @Test
    public void guestOpensTheMainScreenAndTabsSwitch() throws Exception {
        Activity index = Robolectric.buildActivity(LoginIndexAct.class).setup().get();
        // stroll_button enters as a guest, with no stored user, straight to the main screen.
        com.braravel.potato.Screens.tap(index.findViewById(R.id.stroll_button));
        Intent intent = next(index);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        android.view.ViewGroup bar = main.findViewById(R.id.navigation_bar);
        for (int tab = 0; tab < 4; tab++) {
            // Clicks the bar's child directly with only an idle in between, then expects that
            // tab's fragment to be the one visible.
            bar.getChildAt(tab).performClick();
            idle();
            // the tab's own fragment is the one shown of the four
            assertEquals(tab, shownTab(main));
        }
    }
}
