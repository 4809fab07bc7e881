/*
 * Drives the album screen end to end under Robolectric against the local ApiServer. Each test
 * seeds a user and server data such as photos, uploads or burn records, then opens MainActivity,
 * clicks navigation child 3 and the menuLayout1 row, and builds MyAlbumAct from the intent
 * MainActivity started. Assertions check two things: the server's records, read back through
 * ApiServer, and what the album holds in pageLoader.adapter.dataController or shows in its row
 * views. The delete test and the burn-setting test share albumWithTwoPhotos. Setup and teardown
 * keep logins and late answers from leaking from one test into the next.
 */
package com.braravel.potato.ui.activity.user;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.idle;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.ui.activity.im.ChatActTest.row;
import static com.braravel.potato.ui.activity.im.ChatActTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.view.multi.DynamicView1;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.user.login.UserUtils;
import standin.ApiServer;

/** My album, opened from the mine tab: upload, burn count reset, batch delete and burn setting, the share switch. */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumTest {
    /**
     * Runs before each test, so every test begins with the server running and no user logged in.
     */
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() throws InterruptedException {
        // lets the screens' own requests (the mine tab's user refresh, the album's answers) answer, then logs out,
        // so no answer saves this test's user into the next one
        Screens.settle();
        Screens.loggedOut();
        ApiServer.stop();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoIsUploadedAndListedBesideTheOnesBefore() throws Exception {
        String phone = "13900001413";
        // Building MainActivity with the sign-in intent and setup() takes it through its lifecycle
        // up to resumed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn(phone, "土豆", 2)).setup().get();
        // The existing photo's file is the red picture, because showRed at the end expects both
        // tiles, old and new, to be red.
        ApiServer.upload("10001/a.jpg", Screens.redPicture());
        ApiServer.photo(phone, "10001/a.jpg");
        // Lets MainActivity's startup work finish before the tab is clicked.
        idle();
        ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3).performClick();
        // Lets the mine tab finish loading before its menu row is tapped.
        idle();
        tap(main, R.id.menuLayout1);
        // Robolectric never launches a started activity, so next(main) returns the intent the row
        // started and the test builds MyAlbumAct from it.
        MyAlbumAct album = Robolectric.buildActivity(MyAlbumAct.class, next(main)).setup().get();
        idle();
        // The add button sits in the list's first header view, not in a row.
        tap(album.pageLoader.adapter.dataController.headers.get(0).findViewById(R.id.add_album));
        // the gallery is a device: the user's pick comes back to the album's listener
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", next(album).getComponent().getClassName());
        // Screens.pickPhoto feeds a picked photo to the album's listener, as the gallery would on
        // a device.
        Screens.pickPhoto(album);
        // Checking getCount() first avoids getItem(0) on an empty list. A size of 2 means the
        // earlier photo and the upload share row 0.
        await(() -> album.pageLoader.adapter.dataController.getCount() > 0 && album.pageLoader.adapter.dataController.getItem(0).getImgs().size() == 2);
        // The upload must also be stored on the server, not only shown in the list.
        assertEquals(2, ApiServer.photos(phone).size());
        assertEquals(2, album.pageLoader.adapter.dataController.getItem(0).getImgs().size());
        // each tile shows its photo, fetched from its small path
        DynamicView1 photos = row(Screens.laidOut(album.findViewById(R.id.recyclerView)), 0).findViewById(R.id.dynaiceView);
        // Fails unless both tiles have actually loaded and drawn the red picture.
        Screens.showRed(photos.itemViews.get(0).findViewById(R.id.imgView), photos.itemViews.get(1).findViewById(R.id.imgView));
    }

    @Test
    public void myPhotosAreListedAndTheirBurnCountResets() throws Exception {
        String phone = "13900001411";
        Intent intent = Screens.signIn(phone, "土豆", 2);
        ApiServer.photo(phone, "10001/a.jpg");
        // A second user is registered so that a burn record can name them.
        ApiServer.register("13900001412", "x", "访客", 1);
        // One burn record against this user's photos, which is why the counter below is expected
        // to read "1".
        ApiServer.burn("13900001412", phone);
        // The activity is built only after the server is seeded, because signIn returned just the
        // intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3).performClick();
        idle();
        tap(main, R.id.menuLayout1);
        Intent open = next(main);
        assertEquals(MyAlbumAct.class.getName(), open.getComponent().getClassName());
        MyAlbumAct album = Robolectric.buildActivity(MyAlbumAct.class, open).setup().get();
        TextView seen = album.findViewById(R.id.see_burn_number_tv);
        // Waits until both the list and the counter have been filled before reading either of
        // them.
        await(() -> album.pageLoader.adapter.dataController.getCount() > 0 && "1".equals(seen.getText().toString()));
        assertEquals(1, album.pageLoader.adapter.dataController.getItem(0).getImgs().size());
        assertEquals("1", seen.getText().toString());

        // Reset asks for confirmation first. The counter only changes after sure_button in the
        // dialog is tapped.
        tap(album, R.id.reset_button);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // Polls until the reset answer has been applied to the counter.
        await(() -> "0".equals(seen.getText().toString()));
        assertEquals("0", seen.getText().toString());
    }

    /** Signs in with two photos on the server and opens My album from the mine tab, its first row laid out. */
    private static MyAlbumAct albumWithTwoPhotos(String phone) throws Exception {
        Intent intent = Screens.signIn(phone, "土豆", 2);
        ApiServer.photo(phone, "10001/a.jpg");
        ApiServer.photo(phone, "10001/b.jpg");
        // Screens.tab builds MainActivity from the intent and switches to tab 3, the same path the
        // other tests click by hand.
        MainActivity main = Screens.tab(intent, 3);
        tap(main, R.id.menuLayout1);
        MyAlbumAct album = Robolectric.buildActivity(MyAlbumAct.class, next(main)).setup().get();
        RecyclerView list = album.findViewById(R.id.recyclerView);
        // Waits until row 0 is laid out, so callers can look up its views straight away.
        until(() -> row(list, 0) != null);
        return album;
    }

    @Test
    public void selectedPhotosAreDeletedThroughTheMoreMenu() throws Exception {
        String phone = "13900001414";
        MyAlbumAct album = albumWithTwoPhotos(phone);
        // Both seeded photos sit in this single row.
        View row = row(album.findViewById(R.id.recyclerView), 0);
        // The more button opens a dialog whose entries switch the row into a selection mode.
        tap(row.findViewById(R.id.imgDynamicMore));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        // The tip text shows that the row is in delete mode and not in burn mode.
        assertEquals("是否删除选中的照片", ((TextView) row.findViewById(R.id.tvAlbumSettingTips)).getText().toString());
        DynamicView1 photos = row.findViewById(R.id.dynaiceView);
        // The first tile's id is kept so the test can prove that the surviving photo is the other
        // one.
        long picked = photos.albumList.get(0).getId();
        // Tapping a tile while in selection mode ticks it.
        tap(photos.itemViews.get(0));
        tap(row.findViewById(R.id.tvAlbumSettingSure));
        // Deleting asks for confirmation in a dialog of its own.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // Waits for the album to reload with one image left in row 0.
        await(() -> album.pageLoader.adapter.dataController.getItem(0).getImgs().size() == 1);
        assertEquals(1, ApiServer.photos(phone).size());
        // The remaining server photo is not the one ticked, so the ticked photo is the one that
        // was deleted.
        assertNotEquals(picked, ApiServer.photos(phone).get(0).getLongValue("id"));
        // the row now shows the photo left
        assertEquals(1, photos.itemViews.size());
    }

    @Test
    public void anUntickedPhotoIsNoLongerBurnAfterReading() throws Exception {
        String phone = "13900001415";
        MyAlbumAct album = albumWithTwoPhotos(phone);
        View row = row(album.findViewById(R.id.recyclerView), 0);
        tap(row.findViewById(R.id.imgDynamicMore));
        // The burn entry reuses the same selection mode, with different tip text.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSettingBurn));
        assertEquals("设置选中照片为阅读即焚", ((TextView) row.findViewById(R.id.tvAlbumSettingTips)).getText().toString());
        DynamicView1 photos = row.findViewById(R.id.dynaiceView);
        // both are burn-after-reading, so both start ticked: untick the first
        long unticked = photos.albumList.get(0).getId();
        // In this mode a tap unticks an already ticked tile.
        tap(photos.itemViews.get(0));
        tap(row.findViewById(R.id.tvAlbumSettingSure));
        // Waits for the server to store the change. Before it, both photos have burn 1.
        await(() -> ApiServer.photos(phone).stream().anyMatch(p -> p.getLongValue("burn") == 0));
        // Expected value: 0 for the unticked id and 1 for every other photo.
        for (com.alibaba.fastjson.JSONObject p : ApiServer.photos(phone)) {
            assertEquals(p.getLongValue("id") == unticked ? 0 : 1, p.getIntValue("burn"));
        }
        // Without burn set, the tile hides its burn tip.
        assertEquals(View.GONE, photos.itemViews.get(0).findViewById(R.id.flBurnTip).getVisibility());
        assertEquals("阅后即焚", ((TextView) photos.itemViews.get(1).findViewById(R.id.flBurnTip)).getText().toString());
    }

    @Test
    public void theShareSwitchLetsOthersShareMyAlbum() throws Exception {
        String phone = "13900001416";
        MainActivity main = Screens.tab(Screens.signIn(phone, "土豆", 2), 3);
        tap(main, R.id.menuLayout1);
        MyAlbumAct album = Robolectric.buildActivity(MyAlbumAct.class, next(main)).setup().get();
        // The share button opens the share dialog, which holds the share_status switch.
        tap(album, R.id.share_button);
        Dialog share = ShadowDialog.getLatestDialog();
        // no WeChat app on this device: its share button is left out
        assertEquals(View.GONE, share.findViewById(R.id.wechat_button).getVisibility());
        SwitchButton status = share.findViewById(R.id.share_status);
        // Toggling the switch does not save it straight away. It first shows a confirmation
        // dialog, which idle() lets appear.
        status.toggle();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您开启分享后，他人可以分享您的相册", ((TextView) confirm.findViewById(R.id.content_tv)).getText().toString());
        tap(confirm.findViewById(R.id.sure_button));
        // the server holds it first; the app stores it when the answer is handled
        await(() -> Integer.valueOf(1).equals(UserUtils.Companion.getUserUtils(album).getLoginUser().getOtherSharePhoto()));
        assertEquals(1, ApiServer.user(phone).getIntValue("otherSharePhoto"));
        // The switch stays on after confirming, instead of flipping back as it would on cancel.
        assertTrue(status.isChecked());
        assertEquals(1, (int) UserUtils.Companion.getUserUtils(album).getLoginUser().getOtherSharePhoto());
    }
}
