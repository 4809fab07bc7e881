/*
 * Robolectric tests covering face verification, looks verification and the badge screens. Before
 * each test the local ApiServer starts, the session is logged out, and storage and camera
 * permissions are granted. Each test signs a user in through Screens, opens a screen and drives it
 * with taps or a picker result handed straight to the screen. It then checks the started intents,
 * toasts, view text or the user record the server holds. After each test the opened screens close
 * before the server stops.
 */
package com.braravel.potato.ui.activity.user;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.open;
import static com.braravel.potato.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.badge.MyBadgeAct;
import com.braravel.potato.ui.activity.badge.OtherBadgeDetailAct;
import com.braravel.potato.ui.activity.face.FaceStep1Act;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.ui.binding.BadgeActBinding;
import standin.ApiServer;

/**
 * Face verification up to the face SDK's licence (which the stand-in refuses),
 * looks verification, and the badge screens.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyAndBadgeTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
        // Permissions are granted on the application shadow before any screen is built, so no
        // runtime permission prompt comes between a tap and the picker intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() throws InterruptedException {
        // Opened screens close while the server they talk to is still up; only then is it stopped.
        Screens.closeOpened();
        ApiServer.stop();
    }

    /** A photo picked from storage, as the picker hands it back. */
    private static List<LocalMedia> picked() throws Exception {
        // A real 40x60 PNG is written with ImageIO into the app cache directory, so whatever reads
        // the returned path finds a decodable image file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        // Only the path and MIME type are set on the LocalMedia, and the returned list holds
        // exactly one item.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        return List.of(media);
    }

    @Test
    public void faceVerificationStopsAtTheRefusedLicence() throws Exception {
        Screens.signIn("13900001301", "face", 1);
        FaceStep1Act step1 = open(FaceStep1Act.class, null).get();
        tap(step1, R.id.start_face);
        // the picture picker opens; the user picks a photo
        Intent picker = next(step1);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        // Under Robolectric the picker activity never runs and next only returns its intent, so
        // the picked list is passed straight to the screen's result handler.
        step1.onResult(picked());
        // The toast comes after asynchronous work, so the test waits for any toast before reading
        // its text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // the face SDK never became ready, so the liveness screen does not open
        assertEquals("请稍后", ShadowToast.getTextOfLatestToast());
        // A null from next means no further activity was started after the toast, so the flow
        // stopped before the liveness screen.
        assertNull(next(step1));
    }

    @Test
    public void aLooksPhotoIsUploadedAndHeldForReview() throws Exception {
        String phone = "13900001302";
        Screens.signIn(phone, "looks", 2);
        YanIndexAct looks = open(YanIndexAct.class, null).get();
        tap(looks, R.id.submit_button);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", next(looks).getComponent().getClassName());
        looks.onResult(picked());
        // After the picked photo is handled, the next started intent must be the status screen.
        Intent status = next(looks);
        assertEquals(YanStatusAct.class.getName(), status.getComponent().getClassName());
        // The server record is read again after the upload. The excellent field must be 3, and
        // excellentImg must end in .png, so the picked file's name reached the server.
        assertEquals(3, ApiServer.user(phone).getIntValue("excellent"));
        assertEquals(true, ApiServer.user(phone).getString("excellentImg").endsWith(".png"));
    }

    @Test
    public void badgesShowWhatIsEarnedAndTheComparisonWithAnotherUser() throws Exception {
        ApiServer.register("13900001304", "x", "other", 2);
        // The other user's id comes from the server record and is passed as the ID extra of the
        // detail screen.
        long other = ApiServer.user("13900001304").getLongValue("userId");
        Screens.signIn("13900001303", "badges", 1);
        MyBadgeAct badges = open(MyBadgeAct.class, null).get();
        // The activity's binding field is cast to the concrete badge binding to reach its views.
        BadgeActBinding binding = (BadgeActBinding) badges.binding;
        assertEquals("未获得", binding.autonymStatus.getText().toString());
        assertEquals("男神认证", binding.excellentBadge.getText().toString());
        tap(binding.vipBadge);
        // Tapping the VIP badge moves the pager to index 3.
        assertEquals(3, binding.viewPager.getCurrentItem());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherBadgeDetailAct.class).putExtra("ID", other);
        OtherBadgeDetailAct detail = open(OtherBadgeDetailAct.class, intent).get();
        // The detail loads asynchronously, so the wait needs both the slots binding to be set and
        // the third slot's date text to be non-empty before its text is compared.
        await(() -> detail.slots != null && detail.slots.includeSlotThird.dateText.getText().length() > 0);
        assertEquals("累计0人获得", detail.slots.includeSlotThird.dateText.getText().toString());
        // not verified yet: the action leads to face verification
        tap(detail.slots.includeSlotThird.nameText);
        // The tap on the third slot's name must start the first face verification step.
        assertEquals(FaceStep1Act.class.getName(), next(detail).getComponent().getClassName());
    }
}
