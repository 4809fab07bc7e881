/*
 * Runs the report, feedback and share screens under Robolectric against ApiServer, started fresh
 * and signed out for each test. fromMine signs a user in through Screens, selects tab 3 of
 * MainActivity, taps an entry and builds the screen it starts. picked writes a small PNG to the
 * cache and wraps it as the picker's LocalMedia list, which the tests pass straight to the
 * screen's onResult. received waits until the server holds any feedback and returns the newest
 * one. The form tests check each missing-field toast and that nothing was sent, then the fields
 * the server got. The share tests check which targets a share dialog offers and what the WeChat
 * SDK logged.
 */
package com.braravel.potato.ui.activity.report;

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
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.userother.InfoExAct;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.share.dialog.ShareOptionsDialog;
import standin.ApiServer;

/**
 * Reporting a user and the general report, feedback, and sharing the app or an album. Feedback and reports send their
 * text with the pictures the picker returned, uploaded to storage, to app/other/feedback; each form first checks what
 * it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportFeedbackShareTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Signs in and taps an entry of the mine tab; returns the screen it opens. */
    private static <T extends Activity> T fromMine(String phone, int entry, Class<T> screen) throws Exception {
        // Signs in and switches MainActivity to tab 3, where the entries passed in live.
        MainActivity main = Screens.tab(Screens.signIn(phone, "反馈", 1), 3);
        tap(main, entry);
        Intent intent = next(main);
        // Fails early if the entry opens a different screen than the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** One picture as the picker returns it: a small PNG on the device. */
    private static List<LocalMedia> picked(Activity activity) throws Exception {
        // Uses the same file name each call, so the picture is rewritten rather than added.
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 image is enough for a real PNG file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }

    /** The last feedback or report the server received, once it has one. */
    private static JSONObject received() throws Exception {
        // Waits for any entry, then takes the last one in the list as the newest.
        await(() -> !ApiServer.feedbacks().isEmpty());
        List<JSONObject> all = ApiServer.feedbacks();
        return all.get(all.size() - 1);
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        FeedBackAct feedback = fromMine("13900002001", R.id.actionLayout, FeedBackAct.class);
        type(feedback, R.id.edt_text, "加载有点慢");
        // The picture is handed in through onResult as the picker would return it, before
        // submitting.
        feedback.onResult(picked(feedback));
        tap(feedback, R.id.up_file_button);
        JSONObject sent = received();
        assertEquals("加载有点慢", sent.getString("content"));
        // One picked picture gives one entry in the images sent.
        assertEquals(1, sent.getJSONArray("images").size());
        // The success toast comes after the server answers, and the form then closes.
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackNeedsTextAndAPictureAndKeepsThreeHundredCharacters() throws Exception {
        FeedBackAct feedback = fromMine("13900002002", R.id.actionLayout, FeedBackAct.class);
        // Submitting an empty form stops first at the text check.
        tap(feedback, R.id.up_file_button);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入反馈内容...", ShadowToast.getTextOfLatestToast());
        // 301 characters are typed, one over the limit: the field keeps 300 and the counter shows
        // 300/300.
        type(feedback, R.id.edt_text, "长".repeat(301));
        assertEquals(300, ((EditText) feedback.findViewById(R.id.edt_text)).length());
        assertEquals("300/300", ((TextView) feedback.findViewById(R.id.number_hint)).getText().toString());
        // With text present but no picture, the picture check stops the form, and the server still
        // has nothing.
        tap(feedback, R.id.up_file_button);
        await(() -> "请上传图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.feedbacks().isEmpty());
    }

    @Test
    public void aGeneralReportNeedsThePotatoNumberAndReachesTheServer() throws Exception {
        ReportAct report = fromMine("13900002003", R.id.menuLayout3, ReportAct.class);
        type(report, R.id.content_edt, "冒充他人");
        report.onResult(picked(report));
        // Content and a picture are not enough; the form also needs the potato number, and nothing
        // is sent until it is given.
        tap(report, R.id.up_file_button);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请填写土豆号", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.feedbacks().isEmpty());
        type(report, R.id.potato_no, "170001");
        tap(report, R.id.up_file_button);
        JSONObject sent = received();
        // The potato number is sent as typed, as a string.
        assertEquals("170001", sent.getString("potatoNo"));
        assertEquals("冒充他人", sent.getString("content"));
        assertEquals(1, sent.getJSONArray("images").size());
    }

    @Test
    public void reportingAUserFromTheirPageNeedsAReasonAndNamesThemAsTarget() throws Exception {
        Screens.signIn("13900002004", "举报人", 1);
        // The reported user is registered straight on the server; its userId is read back as a
        // long for the page's ID extra.
        ApiServer.register("13900002005", "x", "被举报", 2);
        long them = ApiServer.user("13900002005").getLongValue("userId");
        InfoExAct page = Robolectric.buildActivity(InfoExAct.class,
                new Intent(RuntimeEnvironment.getApplication(), InfoExAct.class).putExtra("ID", them)).setup().get();
        // Reporting from a user's page opens ReportSingleAct carrying a type and the target's id.
        tap(page, R.id.report_button);
        Intent intent = next(page);
        assertEquals(ReportSingleAct.class.getName(), intent.getComponent().getClassName());
        // the user's report: type 1 and the user's id
        assertEquals(1L, intent.getLongExtra("TYPE", -1));
        assertEquals(them, intent.getLongExtra("ID", -1));
        ReportSingleAct report = Robolectric.buildActivity(ReportSingleAct.class, intent).setup().get();
        // A picture alone does not get past the reason check; nothing reaches the server.
        report.onResult(picked(report));
        tap(report, R.id.up_file_button);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入举报理由...", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.feedbacks().isEmpty());
        type(report, R.id.content_edt, "骚扰");
        tap(report, R.id.up_file_button);
        JSONObject sent = received();
        // The server receives the reported user's id as target with target type 1, matching the
        // extras the page passed.
        assertEquals(them, sent.getLongValue("targetId"));
        assertEquals(1, sent.getIntValue("targetType"));
        assertEquals("骚扰", sent.getString("content"));
    }

    @Test
    public void sharingTheAppOffersNoAppThatIsNotInstalled() throws Exception {
        MainActivity main = Screens.tab(Screens.signIn("13900002006", "分享", 2), 3);
        // This entry opens the app's share options as a dialog, not a new screen.
        tap(main, R.id.menuLayout7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareOptionsDialog && dialog.isShowing());
        // neither WeChat nor QQ is installed here, so neither button shows
        assertEquals(View.GONE, dialog.findViewById(R.id.wechat_button).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.qq_button).getVisibility());
        // The dialog's url field holds the share link the server stores for this user.
        assertEquals(ApiServer.user("13900002006").getString("shareAppUrl"), ((ShareOptionsDialog) dialog).url);
    }

    @Test
    public void sharingTheAppToWeChatHandsItToTheWeChatSdk() throws Exception {
        // the first launch: consent given, the app's start sets up its SDKs
        Activity launch = Robolectric.buildActivity(com.braravel.potato.ui.activity.LaunchAct.class).setup().get();
        // Accepts the consent dialog, and the launch screen goes on to its next screen, which is
        // consumed here.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        next(launch);
        // a WeChat is installed on this phone (a device), signed by another than WeChat's maker, so its SDK sends it nothing
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package is given a signature made from the bytes "0102"; the SDK's signature check
        // fails on it.
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("0102")};
        // Installing the package lets the share dialog show the WeChat button, which it hides when
        // the package is missing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        MainActivity main = Screens.tab(Screens.signIn("13900002009", "分享", 2), 3);
        tap(main, R.id.menuLayout7);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wechat_button));
        // The SDK logs its result on a later pass, so the test waits for a sendReq line.
        await(() -> sentToWeChat() != null);
        assertEquals("sendReq failed for wechat app signature check failed", sentToWeChat());
    }

    /** What the WeChat SDK logged of a request sent to the WeChat app, or null. */
    private static String sentToWeChat() {
        // Keeps only log lines under the SDK's tag, and returns the first that begins with
        // sendReq, or null when there is none yet.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("sendReq")).findFirst().orElse(null);
    }

    @Test
    public void sharingAnAlbumWhoseOwnerHasNotAllowedItShowsTheTip() throws Exception {
        Screens.signIn("13900002007", "看相册", 1);
        // The album owner is registered straight on the server, with no other album settings made.
        ApiServer.register("13900002008", "x", "相册主", 2);
        // as a profile's album strip opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.braravel.potato.ui.activity.userother.OtherAlbumAct.class)
                .putExtra("ID", ApiServer.user("13900002008").getLongValue("userId")).putExtra("data", new ArrayList<>())
                .putExtra("NAME", "相册主").putExtra("POSITION", 0).putExtra("MODE", 2).putExtra("URL", "http://127.0.0.1/album");
        // The extras mirror what a profile's album strip passes, with an empty picture list.
        Activity album = Robolectric.buildActivity(com.braravel.potato.ui.activity.userother.OtherAlbumAct.class, intent).setup().get();
        // The share button opens the album's share sheet.
        tap(album, R.id.share_button);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof app.share.dialog.ShareDialog && sheet.isShowing());
        // Choosing QQ brings up the confirm dialog with the tip instead of sharing.
        tap(sheet.findViewById(R.id.qq_button));
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.share.dialog.ShareConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
