/*
 * Tests SettingAuthAct, opened by the open helper from the mine tab's menuLayout6 row. Each switch
 * change shows a confirmation dialog, and only confirming sends the setting to the server, which
 * ApiServer's user record then reflects. Range rows open a WheelView dialog, and the selected
 * position is sent as the stored value, also shown as a label on the screen. Sound and vibrate are
 * checked on the device instead, in UserSettingUtils and NotificationConfigProvider, and again
 * after the screen is rebuilt.
 */
package com.braravel.potato.ui.activity.user;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.idle;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.suke.widget.SwitchButton;
import com.zyyoona7.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.chat.send.NotificationConfigProvider;
import app.user.setting.UserSettingUtils;
import com.braravel.potato.bd.setting.UserSettingBean;
import standin.ApiServer;

/** Privacy switches and message ranges, opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingAuthTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        // Unlike the other test classes, the login is not cleared here. The next test's setup
        // clears it.
        ApiServer.stop();
    }

    /**
     * Signs in, clicks tab 3 and the menuLayout6 row, checks that the row targets SettingAuthAct,
     * and builds that activity from the started intent.
     */
    private static SettingAuthAct open(String phone) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn(phone, "土豆", 2)).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3).performClick();
        idle();
        tap(main, R.id.menuLayout6);
        Intent intent = next(main);
        assertEquals(SettingAuthAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingAuthAct.class, intent).setup().get();
    }

    @Test
    public void stealthAndTheSexRangeAreSaved() throws Exception {
        String phone = "13900001441";
        SettingAuthAct settings = open(phone);
        ((SwitchButton) settings.findViewById(R.id.line_status)).setChecked(true);
        // Lets the confirmation dialog that the switch change triggered appear.
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // The confirmed stealth switch is stored as hiding = 1.
        await(() -> ApiServer.user(phone).getIntValue("hiding") == 1);
        assertEquals(1, ApiServer.user(phone).getIntValue("hiding"));

        tap(settings, R.id.rangeSex_button);
        Dialog range = ShadowDialog.getLatestDialog();
        ((WheelView<?>) range.findViewById(R.id.pick_view)).setSelectedItemPosition(2, false, 0);
        // Position 2 picked on the wheel is stored as onlyReceiveSex = 2 and shown under its
        // label.
        tap(range.findViewById(R.id.sure_button));
        await(() -> ApiServer.user(phone).getIntValue("onlyReceiveSex") == 2);
        assertEquals(2, ApiServer.user(phone).getIntValue("onlyReceiveSex"));
        assertEquals("仅女性", ((TextView) settings.findViewById(R.id.sex_status_tv)).getText().toString());
    }

    @Test
    public void cancellingTheConfirmationLeavesStealthOff() throws Exception {
        String phone = "13900001442";
        SettingAuthAct settings = open(phone);
        SwitchButton stealth = settings.findViewById(R.id.line_status);
        stealth.setChecked(true);
        idle();
        // Cancelling turns the switch back off and sends nothing.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button));
        assertFalse(stealth.isChecked());
        assertEquals(0, ApiServer.user(phone).getIntValue("hiding"));
    }
    @Test
    public void sameSexVisitAlbumSharingAndTheOtherRangesAreSaved() throws Exception {
        String phone = "13900001443";
        SettingAuthAct settings = open(phone);
        // Each switch's dialog is confirmed before the next switch changes, so getLatestDialog
        // always returns that switch's own dialog.
        for (int id : new int[] {R.id.sex_status, R.id.album_status}) {
            ((SwitchButton) settings.findViewById(id)).setChecked(true);
            idle();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        }
        await(() -> ApiServer.user(phone).getIntValue("sameSexVisit") == 1 && ApiServer.user(phone).getIntValue("otherSharePhoto") == 1);
        assertTrue(((SwitchButton) settings.findViewById(R.id.album_status)).isChecked());

        // Positions 3, 1 and 2 are stored unchanged as onlyReceive, onlyReceiveLocal and
        // infoNeedApply.
        pick(settings, R.id.rangeUser_button, 3);
        pick(settings, R.id.rangeCity_button, 1);
        pick(settings, R.id.llInfoStatus, 2);
        await(() -> ApiServer.user(phone).getIntValue("onlyReceive") == 3 && ApiServer.user(phone).getIntValue("onlyReceiveLocal") == 1
                && ApiServer.user(phone).getIntValue("infoNeedApply") == 2);
        assertEquals("颜值认证", ((TextView) settings.findViewById(R.id.range_status_tv)).getText().toString());
        assertEquals("仅本地域", ((TextView) settings.findViewById(R.id.city_status_tv)).getText().toString());
        assertEquals("朋友可见", ((TextView) settings.findViewById(R.id.info_status_tv)).getText().toString());
    }

    /**
     * Opens the row's wheel dialog, selects the position without smooth scrolling, then confirms.
     */
    private static void pick(SettingAuthAct settings, int row, int position) throws InterruptedException {
        tap(settings, row);
        Dialog range = ShadowDialog.getLatestDialog();
        ((WheelView<?>) range.findViewById(R.id.pick_view)).setSelectedItemPosition(position, false, 0);
        tap(range.findViewById(R.id.sure_button));
    }

    @Test
    public void soundAndVibrateAreStoredOnTheDevice() throws Exception {
        SettingAuthAct settings = open("13900001444");
        // Both switches are turned off and each confirmation is accepted.
        for (int id : new int[] {R.id.voice_status, R.id.shock_status}) {
            ((SwitchButton) settings.findViewById(id)).setChecked(false);
            idle();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        }
        // The values stored on the device are read back through UserSettingUtils.
        UserSettingBean stored = UserSettingUtils.Companion.getUserUtils(settings).getUserSetting(settings);
        assertFalse(stored.isShowNotifyRing());
        assertFalse(stored.isShowNotifyVibrate());
        // The notification config in use is updated at the same moment.
        assertFalse(NotificationConfigProvider.notificationConfig.ring);
        assertFalse(NotificationConfigProvider.notificationConfig.vibrate);
        // A rebuilt screen reads the stored values back, so the switches start off.
        SettingAuthAct again = Robolectric.buildActivity(SettingAuthAct.class, settings.getIntent()).setup().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.voice_status)).isChecked());
        assertFalse(((SwitchButton) again.findViewById(R.id.shock_status)).isChecked());
    }
}
