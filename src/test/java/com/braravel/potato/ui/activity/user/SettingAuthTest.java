package com.braravel.potato.ui.activity.user;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.idle;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

import standin.ApiServer;

/** Job 37: privacy switches and message ranges, opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingAuthTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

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
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        await(() -> ApiServer.user(phone).getIntValue("hiding") == 1);
        assertEquals(1, ApiServer.user(phone).getIntValue("hiding"));

        tap(settings, R.id.rangeSex_button);
        Dialog range = ShadowDialog.getLatestDialog();
        ((WheelView<?>) range.findViewById(R.id.pick_view)).setSelectedItemPosition(2, false, 0);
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
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button));
        assertFalse(stealth.isChecked());
        assertEquals(0, ApiServer.user(phone).getIntValue("hiding"));
    }
}
