/*
 * Tests MyCodeAct and QRCodeActivity with native graphics, so drawn QR codes become real bitmaps.
 * In the first test, resetting the code changes the qrCodeUrl on the server and in the stored
 * user, and the code is then redrawn. The drawing is saved into the "potato" folder in external
 * storage. A second user then passes that file to QRCodeActivity.onResult, as if picked from
 * storage, and InfoOtherAct must open with the owner's id. The second test shows that a plain
 * picture starts nothing. picked wraps a file as a picker result, and saved lists the saved files.
 */
package com.braravel.potato.ui.activity.user;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.idle;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.open;
import static com.braravel.potato.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.user.login.UserUtils;
import standin.ApiServer;

/** My QR code (reset, shown, saved) and scanning a saved QR image picked from storage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    @Before
    public void startServer() throws Exception {
        // Every test starts with the server up and no user logged in.
        ApiServer.start();
        Screens.loggedOut();
        // the device's shared storage, for saving and picking pictures
        Environment.getExternalStorageDirectory().mkdirs();
        // Saving needs the storage permissions and the scan screen needs the camera, so the
        // permissions are granted up front and no request dialog interrupts the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() throws InterruptedException {
        Screens.closeOpened();
        ApiServer.stop();
    }

    /**
     * Builds the list the picture picker would deliver. The mime type is always jpeg, even for the
     * png passed in by the second test.
     */
    private static List<LocalMedia> picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        return List.of(media);
    }

    private static File[] saved() {
        // listFiles returns null when the folder does not exist, which happens when nothing has
        // been saved yet.
        File[] files = new File(Environment.getExternalStorageDirectory(), "potato").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void aResetCodeIsSavedAndScanningItOpensItsOwnersProfile() throws Exception {
        String phone = "13900001401";
        ApiServer.register(phone, app.common.util.StringUtils.encodePassword("secret12"), "coder", 1);
        // where the user lives and often stays, as the profile saved it
        ApiServer.profile(phone, new com.alibaba.fastjson.JSONObject().fluentPut("birthday", "2000-01-01")
                .fluentPut("areaCode", "310100").fluentPut("residentAreaCode", List.of("330100")));
        // Logs in the registered user, whose profile the test has already seeded.
        Screens.logIn(phone);
        // The URL before the reset, compared below to prove the reset changed it.
        String before = ApiServer.user(phone).getString("qrCodeUrl");
        MyCodeAct code = open(MyCodeAct.class, null).get();
        // The text is built from the seeded area codes, one for where the user lives and one for
        // the resident city.
        assertEquals("所在地：上海 | 常驻城市：杭州", ((android.widget.TextView) code.findViewById(R.id.address_tv)).getText().toString());
        ImageView image = code.findViewById(R.id.code_img);
        // the code drawn on opening lands first, so the reset's drawing replaces it
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        // The first drawable is kept so the test can prove by identity that the reset drew a new
        // one.
        Object first = image.getDrawable();
        tap(code, R.id.reset_button);
        await(() -> "重置成功".equals(ShadowToast.getTextOfLatestToast()));
        String after = ApiServer.user(phone).getString("qrCodeUrl");
        assertNotEquals(before, after);
        // The app also stores the new URL in the logged-in user.
        assertEquals(after, UserUtils.Companion.getUserUtils(code).getLoginUser().getQrCodeUrl());
        await(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable() != first);
        tap(code, R.id.save_button);
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file means one save produced one picture.
        assertEquals(1, saved().length);

        // another user scans the saved picture
        Screens.signIn("13900001402", "scanner", 2);
        QRCodeActivity scan = open(QRCodeActivity.class, null).get();
        tap(scan, R.id.pic_code_button);
        // Consumes the picker intent started by the tap, so the next call to next returns the
        // screen opened by the scan.
        next(scan);
        // The saved picture is delivered as the picker's result.
        scan.onResult(picked(saved()[0]));
        android.content.Intent profile = next(scan);
        assertEquals(InfoOtherAct.class.getName(), profile.getComponent().getClassName());
        // The profile opens for the code's owner, not for the user who scanned it.
        assertEquals(ApiServer.user(phone).getLongValue("userId"), profile.getLongExtra("ID", 0));
    }

    @Test
    public void aPickedPictureWithoutACodeIsIgnored() throws Exception {
        Screens.signIn("13900001403", "scanner", 2);
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.png");
        // A 200×200 image in one plain colour, which contains no code to decode.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", plain);
        QRCodeActivity scan = open(QRCodeActivity.class, null).get();
        tap(scan, R.id.pic_code_button);
        // Consumes the picker intent, as in the first test.
        next(scan);
        scan.onResult(picked(plain));
        // Lets any decoding and handling finish before checking that nothing started.
        idle();
        // no code found: nothing is asked of the server and the scan screen stays
        assertNull(next(scan));
        assertTrue(!scan.isFinishing());
    }
}
