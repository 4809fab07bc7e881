/*
 * Drives the two profile screens that follow registration under Robolectric, against an ApiServer
 * that each test starts and stops. Each test registers a user on the server through newUser and
 * hands it to the screen in the "data" extra. It then types, taps and waits through the Screens
 * helpers, and checks toasts, view text, the next started activity and what the server stored. The
 * step-one tests cover the nickname check and the exit dialog. The step-two test feeds the
 * picker's result in by hand so an avatar is uploaded and bound together with the name passed in
 * the extras.
 */
package com.braravel.potato.ui.activity.login;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.bd.user.login.UserBean;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.ApiServer;

/** The profile steps after registration: nickname check, avatar upload and bind, the exit question. */
@RunWith(RobolectricTestRunner.class)
public class RegProfileTest {
    @Before
    public void startServer() throws Exception {
        // The server is up before the login state is cleared, so each test begins signed out
        // against a running server.
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** A user whose registration just went through, as the app received it from the server. */
    private static UserBean newUser(String phone) {
        // Registers straight on the server with password "x", a null third argument and 0, so no
        // SMS screen is needed to get an account.
        ApiServer.register(phone, "x", null, 0);
        // Converts the server's JSON record to a UserBean through fastjson, the type the screens
        // read from their "data" extra.
        return JSON.parseObject(ApiServer.user(phone).toJSONString(), UserBean.class);
    }

    @Test
    public void aCensoredNicknameIsClearedAndAnEmptyOneIsAskedFor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegStep1Act.class).putExtra("data", newUser("13900000061"));
        Activity step1 = Robolectric.buildActivity(RegStep1Act.class, intent).setup().get();
        // Typing alone starts the nickname check; nothing is tapped before the toast appears.
        type(step1, R.id.name_tv, "官方客服");
        // The check answers later, so the test waits for a toast before reading it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("内容含有敏感词“官方”", ShadowToast.getTextOfLatestToast());
        // A rejected nickname empties the field rather than leaving the flagged text in place.
        assertEquals("", ((TextView) step1.findViewById(R.id.name_tv)).getText().toString());
        // With the field now empty, Next stops at the empty-name check and shows its own toast.
        tap(step1, R.id.reg_next_button);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNicknameTypedAfterTheBirthdayAndSexIsCheckedToo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegStep1Act.class).putExtra("data", newUser("13900000062"));
        Activity step1 = Robolectric.buildActivity(RegStep1Act.class, intent).setup().get();
        // Birthday and sex are filled in first, so the check is shown to run even after those
        // fields are set.
        tap(step1, R.id.birthday_layout);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.birth_button));
        // Taps the group's first option.
        tap(((android.widget.RadioGroup) step1.findViewById(R.id.radio)).getChildAt(0));
        type(step1, R.id.name_tv, "官方客服");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", ((TextView) step1.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void leavingTheProfileStepAsksFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegStep1Act.class).putExtra("data", newUser("13900000062"));
        Activity step1 = Robolectric.buildActivity(RegStep1Act.class, intent).setup().get();
        // Closing does not finish the screen at once; a confirmation dialog comes up first.
        tap(step1, R.id.close_act_button);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Confirming in the dialog is what finishes the activity.
        tap(exit.findViewById(R.id.save_button));
        assertTrue(step1.isFinishing());
    }

    @Test
    public void aPickedAvatarIsUploadedAndBoundWithTheProfile() throws Exception {
        String phone = "13900000063";
        // The extras carry the name, birthday and sex that this step submits along with the
        // avatar; the name is checked on the server at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegStep2Act.class)
                .putExtra("NAME", "土豆").putExtra("DATE", "1996-06-06").putExtra("SEX", "1").putExtra("data", newUser(phone));
        Activity step2 = Robolectric.buildActivity(RegStep2Act.class, intent).setup().get();
        // With no avatar chosen yet, Next brings up the avatar choice dialog instead of
        // submitting.
        tap(step2, R.id.reg_next_button);
        // the picker opens from the gallery choice; the photo the user picks comes back to its listener
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.save_button));
        // The gallery choice launches PictureSelectorActivity; the test does not run it.
        assertEquals(PictureSelectorActivity.class.getName(), next(step2).getComponent().getClassName());
        File photo = new File(step2.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40x40 PNG so the upload has an actual file to send.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setMimeType("image/png");
        // Calls the picker's static result listener directly with one picture, as the picker would
        // on return.
        PictureSelectionConfig.listener.onResult(List.of(media));
        // Once an avatar is set, the button's label changes, which shows the screen accepted the
        // picture.
        assertEquals("激活账号，进入土豆", ((TextView) step2.findViewById(R.id.reg_next_button)).getText().toString());

        // The second tap submits; the pay screen only opens after the profile and avatar are sent.
        tap(step2, R.id.reg_next_button);
        Intent pay = next(step2);
        assertEquals(RegPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("土豆", ApiServer.user(phone).getString("name"));
        String head = ApiServer.user(phone).getString("headimg");
        // The stored avatar URL must sit under the server's /file/ path, built from the potato.api
        // system property, and keep the .png ending; the URL is the assertion message when it
        // fails.
        assertTrue(head, head.startsWith(System.getProperty("potato.api") + "/file/") && head.endsWith(".png"));
    }
}
