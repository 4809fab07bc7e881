/*
 * Robolectric tests for another user's album opened in preview mode. herRedPhoto posts an upload
 * and a price for her photo with her token, then herAlbum builds the album screen and page finds
 * its preview fragment. unlock then drives the long press and the two confirm dialogs in order.
 * The tests check his coin balance and dialogs on the server and screen, and that a burnt photo
 * stays burnt on a fresh open.
 */
package com.braravel.potato.ui.activity.userother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.vip2.UnlockSelectDialog;
import app.preview.BasePreviewFragment;
import standin.ApiServer;

/** Her red (paid) photo stays locked until he pays for it with coins. */
@RunWith(RobolectricTestRunner.class)
public class OtherAlbumTest {
    static final String HIM = "13800000051";
    static final String HER = "13800000052";

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Her album with one red photo priced 30 coins, as her phone uploads and prices it; its preview page. */
    static BasePreviewFragment herRedPhoto() throws Exception {
        String token = ApiServer.register(HER, "x", "her", 2);
        // One uploaded item with path, type, a 4x4 size and burn 2.
        JSONObject item = new JSONObject().fluentPut("path", "red.jpg").fluentPut("type", 1).fluentPut("w", 4).fluentPut("h", 4).fluentPut("burn", 2);
        String reply = ProfileTest.post("/potato/userOperation/photoUpload", token, new JSONObject().fluentPut("items", new JSONArray().fluentAdd(item)));
        // The new photo's id is taken from data[0].id of the upload reply and used to set that
        // photo's burn mode and its 30-coin price.
        long id = JSONObject.parseObject(reply).getJSONArray("data").getJSONObject(0).getLongValue("id");
        ProfileTest.post("/potato/userOperation/batchBurnSet", token, new JSONObject().fluentPut("burnSetList",
                new JSONArray().fluentAdd(new JSONObject().fluentPut("id", id).fluentPut("burn", 2).fluentPut("gold", 30))));
        return herAlbum();
    }

    /** Her album opened at its first photo, as her profile opens it; that photo's preview page. */
    static BasePreviewFragment herAlbum() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherAlbumAct.class)
                .putExtra("ID", ApiServer.user(HER).getLongValue("userId")).putExtra("MODE", 2).putExtra("POSITION", 0);
        OtherAlbumAct album = Robolectric.buildActivity(OtherAlbumAct.class, intent).setup().get();
        // The preview page attaches asynchronously, so the test waits until page finds one.
        Screens.await(() -> page(album) != null);
        return page(album);
    }

    /**
     * Returns the first attached preview fragment whose presenter is set, or null if there is
     * none. A fragment without a presenter is skipped because its binding cannot be reached yet.
     */
    static BasePreviewFragment page(OtherAlbumAct album) {
        for (Fragment f : album.getSupportFragmentManager().getFragments()) {
            if (f instanceof BasePreviewFragment && ((BasePreviewFragment) f).presenter != null) return (BasePreviewFragment) f;
        }
        return null;
    }

    /** Long-presses the photo, confirms the unlock, then confirms the price the server names. */
    static void unlock(BasePreviewFragment page) throws Exception {
        // Pending work is run first so the long press hits a fully bound page.
        Screens.idle();
        page.presenter.binding.ll.performLongClick();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof UnlockSelectDialog);
        UnlockSelectDialog ask = (UnlockSelectDialog) ShadowDialog.getLatestDialog();
        Screens.tap(ask.findViewById(R.id.sure_button));
        // The second dialog must be a different instance from the first; the identity check stops
        // the first one from satisfying the wait.
        Screens.await(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog() instanceof UnlockSelectDialog);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
    }

    @Test
    public void coinsUnlockHerRedPhoto() throws Exception {
        Screens.signIn(HIM, "him", 1);
        // A paid coin60 order gives him coins before she prices her photo.
        ApiServer.markPaid(ApiServer.order(HIM, "coin60"));
        BasePreviewFragment page = herRedPhoto();
        unlock(page);
        // After the 30-coin unlock his balance must be 30; the same order leaves 40 after the
        // 20-coin chat in ProfileTest, which fits 60 coins credited.
        Screens.await(() -> ApiServer.user(HIM).getIntValue("balance") == 30);
        assertEquals(30, ApiServer.user(HIM).getIntValue("balance"));
        // the photo shows
        assertEquals(android.view.View.VISIBLE, page.presenter.binding.photoView.getVisibility());
    }

    @Test
    public void herPhotoBurntAfterReadingStaysBurntWhenHerAlbumIsOpenedAgain() throws Exception {
        Screens.signIn(HIM, "him", 1);
        ApiServer.register(HER, "x", "her", 2);
        // Her photo is added directly on the server, with no price set.
        ApiServer.photo(HER, "her/a.jpg");
        BasePreviewFragment page = herAlbum();
        assertEquals("按住屏幕可查看2秒", page.presenter.binding.tvAddress.getText().toString());
        // he holds the photo to see it, which burns it
        page.presenter.binding.ll.performLongClick();
        Screens.await(() -> ApiServer.burnCount(HER) == 1);
        // The album is built again from scratch, so the burnt label must come from the server's
        // state and not from the earlier screen.
        BasePreviewFragment again = herAlbum();
        assertEquals("已焚毁", again.presenter.binding.tvAddress.getText().toString());
    }

    @Test
    public void withoutCoinsHerRedPhotoStaysLocked() throws Exception {
        Screens.signIn(HIM, "him", 1);
        BasePreviewFragment page = herRedPhoto();
        unlock(page);
        // With no coins the unlock ends in the recharge dialog and his balance stays 0.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.vip2.CoinRechargeDialog);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof app.dialog.vip2.CoinRechargeDialog);
        assertEquals(0, ApiServer.user(HIM).getIntValue("balance"));
    }
}
