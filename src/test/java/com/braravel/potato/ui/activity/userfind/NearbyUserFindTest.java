/*
 * One Robolectric test for the nearby-people screen. She is registered with a location on the
 * server and his device fix is set through Screens. The screen is then built, and its
 * NearbyUserFragment is checked to list her and his latitude is checked on the server. After that,
 * clearing the location through the confirm dialog must finish the screen and remove his lat key
 * from the server record.
 */
package com.braravel.potato.ui.activity.userfind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.bd.user.mail.QueryUserMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.home.NearbyUserFragment;
import standin.ApiServer;

/** Nearby people from a location fix, and clearing my location. */
@RunWith(RobolectricTestRunner.class)
public class NearbyUserFindTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aFixListsHerAndClearingForgetsMyLocation() throws Exception {
        Screens.signIn("13800000021", "him", 1);
        ApiServer.register("13800000022", "x", "her", 2);
        ApiServer.locate("13800000022", 30.28, 120.16);
        Screens.locatedAt(30.27, 120.15);
        NearbyUserFindAct act = Robolectric.buildActivity(NearbyUserFindAct.class).setup().get();
        // The fragment is found by type among the attached fragments; get() throws if none was
        // attached during setup.
        NearbyUserFragment all = (NearbyUserFragment) act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NearbyUserFragment).findFirst().get();
        // The list fills asynchronously, so the test waits until the adapter holds at least one
        // entry.
        Screens.await(() -> !all.refreshController.adapter.dataController.datas.isEmpty());
        assertEquals("her", all.refreshController.adapter.dataController.datas.get(0).getName());
        // The 0.01 tolerance accepts his 30.27 fix as stored on the server.
        assertEquals(30.27, ApiServer.user("13800000021").getDoubleValue("lat"), 0.01);
        Screens.tap(act, R.id.clear_loction_button);
        // The clear button opens a confirm dialog, and the removal only starts on its sure button.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // Finishing comes after the server call, so once the screen is finishing the lat key must
        // already be gone.
        Screens.await(act::isFinishing);
        assertFalse(ApiServer.user("13800000021").containsKey("lat"));
        assertTrue(act.isFinishing());
    }
}
