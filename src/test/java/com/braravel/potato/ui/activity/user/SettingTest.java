/*
 * Tests SettingAct, reached through the settings helper via mine tab 3 and menuLayout5, together
 * with WebAct. The tests cover logout and account cancellation (each behind a confirmation
 * dialog), cache clearing, the five agreement pages served by ApiServer, the web page's file
 * chooser, and the update check with its download. The last test logs in through LoginAct and
 * waits for the album hint dialog. Setup clears the DialogManager, ActionHelper and
 * MyApp.skipFormat singletons so that once-per-process checks run again in every test.
 */
package com.braravel.potato.ui.activity.user;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.LaunchAct;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.WebAct;
import com.braravel.potato.ui.activity.login.LoginIndexAct;
import com.braravel.potato.ui.activity.tool.CancellationSucAct;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.dialog.upload.UploadTipDialog;
import app.dialog2.LogoutDialog;
import app.face.DialogManager;
import app.net.download.ActionHelper;
import app.ui.dialog3.CancelAccountDialog;
import app.user.login.UserUtils;
import standin.ApiServer;
import ui.dialog.AlbumPromptDialog;

/**
 * Settings, logout, cancel account, agreements in WebAct and its file chooser; hints after login; the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Before
    public void startServer() throws Exception {
        // Every test starts with the server up and no user logged in.
        ApiServer.start();
        Screens.loggedOut();
        // a fresh process: the update and hint checks run once per process
        DialogManager.instance = null;
        ActionHelper.instance = null;
        com.braravel.potato.MyApp.skipFormat = null;
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Signs in, opens the mine tab and taps its settings entry. */
    private static SettingAct settings(String phone) throws Exception {
        // The helper checks that the tapped row targets SettingAct before building the activity.
        MainActivity main = Screens.tab(Screens.signIn(phone, "设置", 1), 3);
        tap(main, R.id.menuLayout5);
        Intent intent = next(main);
        assertEquals(SettingAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingAct.class, intent).setup().get();
    }

    @Test
    public void logoutLeavesTheImAndOpensTheLoginIndex() throws Exception {
        SettingAct settings = settings("13900001001");
        tap(settings, R.id.loginOut_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogoutDialog);
        tap(dialog.findViewById(R.id.sure_button));
        // Logging out opens LoginIndexAct and clears the stored login.
        assertEquals(LoginIndexAct.class.getName(), next(settings).getComponent().getClassName());
        assertFalse(UserUtils.Companion.getUserUtils(settings).isLogin(settings));
        // The IM client is no longer logged in.
        assertTrue(NIMClient.getStatus() != StatusCode.LOGINED);
    }

    @Test
    public void cancellingTheAccountShowsItsScreenAndTheServerForgetsThePhone() throws Exception {
        // the launch loads the server's config, whose shown keys list the cancellation entry
        Context context = RuntimeEnvironment.getApplication();
        // LaunchAct fetches the server's config, which sets the ZHU_XIAO preference that shows the
        // cancellation row.
        Robolectric.buildActivity(LaunchAct.class).setup();
        await(() -> context.getSharedPreferences("potato", 0).getBoolean("ZHU_XIAO", false));
        SettingAct settings = settings("13900001002");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cancellation_button).getVisibility());
        tap(settings, R.id.cancellation_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CancelAccountDialog);
        // The confirmation sends the cancellation, and the success screen follows.
        tap(dialog.findViewById(R.id.sure_button));
        assertEquals(CancellationSucAct.class.getName(), next(settings).getComponent().getClassName());
        // The server has removed the user record for this phone.
        assertNull(ApiServer.user("13900001002"));
        assertFalse(UserUtils.Companion.getUserUtils(settings).isLogin(settings));
    }

    @Test
    public void clearingTheCacheEmptiesItsFolderAndShowsNoneLeft() throws Exception {
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // 3 << 19 is 1,572,864 bytes, or 1.5 MB at 1,048,576 bytes per MB, which is why the label
        // must read at least 1.5.
        java.nio.file.Files.write(cached.toPath(), new byte[3 << 19]);
        SettingAct settings = settings("13900001008");
        String shown = ((TextView) settings.findViewById(R.id.clear_case_tv)).getText().toString();
        assertTrue(shown, shown.endsWith("MB") && Double.parseDouble(shown.replace("MB", "")) >= 1.5);
        tap(settings, R.id.clear_case_button);
        // Lets the clearing work finish before the file and label are checked.
        Screens.idle();
        assertFalse(cached.exists());
        assertEquals("0MB", ((TextView) settings.findViewById(R.id.clear_case_tv)).getText().toString());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachAgreementOpensInTheInAppBrowserAtAServedPage() throws Exception {
        SettingAct settings = settings("13900001003");
        // Each agreement row opens WebAct with its own TITLE and URL extras.
        for (int row : new int[] {R.id.third_agreement_button, R.id.dynamic_agreement_button, R.id.privacy_agreement_button,
                R.id.user_agreement_button, R.id.standard_button}) {
            tap(settings, row);
            Intent intent = next(settings);
            assertEquals(WebAct.class.getName(), intent.getComponent().getClassName());
            WebAct web = Robolectric.buildActivity(WebAct.class, intent).setup().get();
            String title = intent.getStringExtra("TITLE");
            assertEquals(title, ((TextView) web.findViewById(R.id.title_common_tv)).getText().toString());
            ShadowWebView shadow = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view));
            // WebAct loads exactly the URL it was given.
            assertEquals(intent.getStringExtra("URL"), shadow.getLastLoadedUrl());
            // the page as the web view fetches it: a link with no path asks for the root
            String url = shadow.getLastLoadedUrl().replaceFirst("^(http://[^/?]+)\\?", "$1/?");
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // The title is the failure message, so a failure names the page.
            assertEquals(title, 200, page.getResponseCode());
            // The served page must contain the title, which proves the URL points at the right
            // page.
            assertTrue(title, new String(page.getInputStream().readAllBytes(), "UTF-8").contains(title));
        }
    }

    @Test
    public void aPageAskingForAFileGetsThePickedPicture() throws Exception {
        // The return value of ApiServer.start() serves as the base URL for the page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAct.class)
                .putExtra("URL", ApiServer.start() + "/page/norm").putExtra("TITLE", "规范");
        WebAct web = Robolectric.buildActivity(WebAct.class, intent).setup().get();
        android.webkit.WebView view = web.findViewById(R.id.web_view);
        android.net.Uri[][] chosen = new android.net.Uri[1][];
        // The chrome client is called directly, and the callback captures the URIs handed back to
        // the page.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, null);
        // the picker opens for the page; the picture it returns goes back to the page
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        // The picker is started for a result with request code 10000.
        assertEquals(10000, pick.requestCode);
        java.io.File file = new java.io.File(web.getCacheDir(), "upload.png");
        assertTrue(file.createNewFile());
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getPath());
        // The result intent is built the way the picture picker packs its selection.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        // The page receives the picked file's URI.
        assertArrayEquals(new android.net.Uri[]{android.net.Uri.fromFile(file)}, chosen[0]);
    }

    @Test
    public void aNewerReleaseIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[100_000];
        // A fixed seed makes the bytes the same on every run.
        new java.util.Random(7).nextBytes(apk);
        SettingAct settings = settings("13900001004");
        // The server offers release 999, newer than the app.
        ApiServer.release(999, "9.9.9", apk);
        tap(settings, R.id.version_button);
        await(() -> ShadowDialog.getLatestDialog() instanceof UploadTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("新版本", ((TextView) tip.findViewById(R.id.content_tv)).getText().toString());
        // Starting the update downloads the file and then starts the installer.
        tap(tip.findViewById(R.id.now_up));
        Intent install = next(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The progress dialog ends at 100%.
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progress_tv)).getText().toString());
        // the provider hands out the downloaded file from the app's files folder
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(
                new java.io.File(settings.getFilesDir(), install.getData().getLastPathSegment()).toPath()));
    }

    @Test
    public void withNoNewerReleaseTheCheckSaysSoAndShowsNoDialog() throws Exception {
        SettingAct settings = settings("13900001005");
        tap(settings, R.id.version_button);
        // With no newer release, only a toast answers the check.
        await(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof UploadTipDialog);
        }
    }

    @Test
    public void theAlbumHintShowsAfterLoginAndIsRecorded() throws Exception {
        String phone = "13900001006";
        ApiServer.register(phone, app.common.util.StringUtils.encodePassword("secret12"), "提示", 2);
        // Paying the registration order lets the login go straight to MainActivity, not to the pay
        // screen.
        ApiServer.markPaid(ApiServer.order(phone, ApiServer.REGISTER_PRICE_ID));
        ApiServer.hint(phone, 4);
        Activity login = Robolectric.buildActivity(com.braravel.potato.ui.activity.login.LoginAct.class).setup().get();
        Screens.type(login, R.id.phone_edt, phone);
        Screens.type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        // Opens MainActivity from the login's intent, on tab 0.
        Screens.tab(next(login), 0);
        // the album hint waits three minutes after the update check finds nothing newer
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof AlbumPromptDialog); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            Thread.sleep(20);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Showing the hint records it on the server, which sets hintSetInfo to 0.
        await(() -> ApiServer.user(phone).getIntValue("hintSetInfo") == 0);
        assertEquals(0, ApiServer.user(phone).getIntValue("hintSetInfo"));
    }
}
