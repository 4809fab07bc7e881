/*
 * Robolectric tests of the home tab, run against a local ApiServer that is started before each
 * test and stopped after it. Each test signs a user in, registers other users and their profiles
 * on the server, and then builds MainActivity. It finds the HomeFragment and waits for its adapter
 * to fill before asserting on counts and names. Robolectric only records started activities, so
 * the filter, city and list screens are built from the intents that home started. Their results go
 * back through receiveResult, and home then reloads with the new criteria.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.tool.HomeSelectAct;
import com.braravel.potato.ui.activity.tool.HomeSelectCityAct;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.braravel.potato.ui.activity.userother.RecommendListAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;

import app.dialog.VipDialog;
import app.user.setting.UserSettingUtils;
import app.ui.dialog3.LocationPermissionDialog;
import standin.ApiServer;

/** The home tab lists the other registered users; a tap opens the profile, the strip's title the list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // Every test signs in afresh from a logged-out state.
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /**
     * Returns the first HomeFragment attached to the activity, or null when there is none; callers
     * use the result without a check.
     */
    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }

    @Test
    public void homeListsHerAndATapOpensHerProfile() throws Exception {
        Intent intent = Screens.signIn("13800000011", "him", 1);
        ApiServer.register("13800000012", "x", "her", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeFragment home = home(main);
        // Waits for both the user list and the recommend strip, since the test later taps the
        // strip's title.
        Screens.await(() -> home.userAdapter.dataController.getCount() > 0 && home.recommendAdapter.dataController.getCount() > 0);
        // Only her is listed: the signed-in user never shows in his own home list.
        assertEquals(1, home.userAdapter.dataController.getCount());
        QueryUserMode her = (QueryUserMode) home.userAdapter.dataController.getItem(0);
        assertEquals("her", her.getName());
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0);
        Screens.tap(row);
        Intent profile = Screens.next(main);
        assertEquals(InfoOtherAct.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets her id in the ID extra; 0 is only the default when the extra is
        // missing.
        assertEquals(her.getId().longValue(), profile.getLongExtra("ID", 0));
        Screens.tap(main, R.id.rlrecommendTitle);
        Intent guess = Screens.next(main);
        assertEquals(RecommendListAct.class.getName(), guess.getComponent().getClassName());
        // The recommend screen is built by hand from the started intent, then waited on until its
        // own list has loaded.
        RecommendListAct liked = Robolectric.buildActivity(RecommendListAct.class, guess).setup().get();
        Screens.await(() -> liked.listHelper.adapter.dataController.getCount() > 0);
        assertEquals("her", ((QueryUserMode) liked.listHelper.adapter.dataController.getItem(0)).getName());
    }

    @Test
    public void aPullUpLoadsTheNextPageAndAPullDownRefreshes() throws Exception {
        Intent intent = Screens.signIn("13800000030", "him", 1);
        // Registers 21 users with the phones 13800000110 to 13800000130, one more than a first
        // page holds.
        for (int i = 0; i < 21; i++) {
            ApiServer.register("138000001" + (10 + i), "x", "her" + i, 2);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeFragment home = home(main);
        // The first page holds 20 of the 21 users.
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 20);
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = Screens.laidOut(main.findViewById(R.id.pull));
        // the layout's own calls that load more and refresh, as dragging the list's end up and then its top down starts them
        pull.autoLoadMore();
        // Loading more appends the last user, so the list holds 21.
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 21);
        assertEquals(21, home.userAdapter.dataController.datas.size());
        // Lets the load-more finish before the refresh starts.
        Screens.idle();
        pull.autoRefresh();
        // Refreshing reloads only the first page, so the list drops back from 21 to 20.
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 20);
        assertEquals(20, home.userAdapter.dataController.datas.size());
    }

    @Test
    public void theLocationDialogReportsAFixWhoseCityIsUnknown() throws Exception {
        Intent intent = Screens.signIn("13800000010", "me", 2);
        // far from every city the map servers know
        Screens.locatedAt(24.88, 102.83);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // home asks for the location first; the fix comes with no city
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof LocationPermissionDialog);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        // The fix is saved on the server even without a city; 653 allows a 0.01 degree error.
        Screens.await(() -> ApiServer.user("13800000010").get("lat") != null);
        assertEquals(24.88, ApiServer.user("13800000010").getDoubleValue("lat"), 0.01);
    }

    @Test
    public void theFilterForBothSexesListsHimToo() throws Exception {
        Intent intent = Screens.signIn("13800000013", "me", 1);
        ApiServer.register("13800000014", "x", "her", 2);
        ApiServer.register("13800000015", "x", "him", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeFragment home = home(main);
        Screens.await(() -> home.userAdapter.dataController.datas.size() > 0);
        // By default only users of the other sex value are listed: her, not him.
        assertEquals(1, home.userAdapter.dataController.datas.size());
        Screens.tap(main, R.id.select_button);
        Intent filter = Screens.next(main);
        assertEquals(HomeSelectAct.class.getName(), filter.getComponent().getClassName());
        HomeSelectAct select = Robolectric.buildActivity(HomeSelectAct.class, filter).setup().get();
        // the VIP-only filter asks a user who is not a VIP to join first
        Screens.tap(select, R.id.b1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        ShadowDialog.getLatestDialog().dismiss();
        Screens.tap(select, R.id.ll_home_selected_unlimited);
        Screens.tap(select, R.id.submit_button);
        Intent result = shadowOf(select).getResultIntent();
        assertTrue(result.getBooleanExtra("status", false));
        // The filter screen's result goes back to home, which then lists both her and him.
        shadowOf(main).receiveResult(filter, shadowOf(select).getResultCode(), result);
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 2);
        assertEquals(2, home.userAdapter.dataController.datas.size());
    }

    @Test
    public void theConstellationAndOccupationFiltersNarrowTheListWhoseRowsShowTheDistance() throws Exception {
        String phone = "13800000040";
        Intent intent = Screens.signIn(phone, "me", 1);
        // both filters are for VIPs: he buys it with coins he paid for
        ApiServer.markPaid(ApiServer.order(phone, "coin980"));
        com.braravel.potato.ui.activity.user.VipAct vip = Robolectric.buildActivity(com.braravel.potato.ui.activity.user.VipAct.class).setup().get();
        Screens.tap(vip, R.id.open_vip_button);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        Screens.next(vip);
        ApiServer.locate(phone, 30.2741, 120.1636);
        // Three users: two 白羊 users with different professions and a 摩羯 user who shares 白羊IT's
        // profession id 2.
        her("13800000041", "白羊IT", "2000-04-01", 2);
        // Only 白羊IT is located, so only her row has a distance to show.
        ApiServer.locate("13800000041", 30.2436, 120.1500);
        her("13800000042", "白羊学生", "2000-04-02", 1);
        her("13800000043", "摩羯IT", "2000-01-01", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeFragment home = home(main);
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 3);
        androidx.recyclerview.widget.RecyclerView list = Screens.laidOut(main.findViewById(R.id.recyclerView));
        // her row shows how far she is from where he is, about 3.6 km, in whole km; the others are not located
        android.view.View row = Screens.shown(list, "白羊IT");
        while (row.findViewById(R.id.distance_online_tv) == null) row = (android.view.View) row.getParent();
        // The fixes are about 3.4 km apart north to south and 1.3 km east to west, about 3.6 km in
        // all. The row shows 3km, so the distance is cut to whole kilometres, not rounded.
        assertEquals("3km", ((android.widget.TextView) row.findViewById(R.id.distance_online_tv)).getText().toString());

        HomeSelectAct select = filter(main);
        Screens.tap(select, R.id.constellation_button);
        android.app.Dialog signs = ShadowDialog.getLatestDialog();
        ((com.zyyoona7.wheel.WheelView<?>) signs.findViewById(R.id.pick_view)).setSelectedItemPosition(1);
        Screens.tap(signs.findViewById(R.id.submit_button));
        Screens.tap(select, R.id.submit_button);
        shadowOf(main).receiveResult(Screens.next(main), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 2);
        assertEquals(2, home.userAdapter.dataController.datas.size());
        assertNull(named(home, "摩羯IT"));

        select = filter(main);
        Screens.tap(select, R.id.occupation_button);
        // Unlike the sign wheel, the occupation picker appears only after a wait.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.pick.ResPickerDialog);
        app.dialog.pick.ResPickerDialog jobs = (app.dialog.pick.ResPickerDialog) ShadowDialog.getLatestDialog();
        jobs.pickView.setSelectedItemPosition(2);
        assertEquals("IT", jobs.pickView.getSelectedItemData().getContent());
        Screens.tap(jobs.findViewById(R.id.submit_button));
        Screens.tap(select, R.id.submit_button);
        shadowOf(main).receiveResult(Screens.next(main), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Only 白羊IT is left, because the sign filter still holds: 摩羯IT also has IT but stays out.
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 1);
        assertEquals("白羊IT", ((QueryUserMode) home.userAdapter.dataController.getItem(0)).getName());
    }

    /** She registered with this birthday and profession (PROFESSION's id), as her profile saved them. */
    private static void her(String phone, String name, String birthday, int professionId) {
        ApiServer.register(phone, "x", name, 2);
        ApiServer.profile(phone, new JSONObject().fluentPut("birthday", birthday).fluentPut("professionId", professionId));
    }

    /**
     * A linear search of the loaded rows; it returns null when no row has the name, and every row
     * must be a QueryUserMode.
     */
    private static QueryUserMode named(HomeFragment home, String name) {
        for (Object mode : home.userAdapter.dataController.datas) {
            if (name.equals(((QueryUserMode) mode).getName())) return (QueryUserMode) mode;
        }
        return null;
    }

    /** The filter screen, opened from home's filter button. */
    private static HomeSelectAct filter(MainActivity main) throws Exception {
        Screens.tap(main, R.id.select_button);
        // Reads the started intent without consuming it, then builds the filter screen from it.
        Intent open = shadowOf(main).peekNextStartedActivity();
        return Robolectric.buildActivity(HomeSelectAct.class, open).setup().get();
    }

    @Test
    public void theRealPersonPickerListsOnlyVerifiedUsers() throws Exception {
        Intent intent = Screens.signIn("13800000017", "me", 1);
        ApiServer.register("13800000018", "x", "her", 2);
        ApiServer.register("13800000019", "x", "real", 2);
        // Only this user is marked as face-checked, so only she passes the real-person filter.
        ApiServer.flagForFaceCheck("13800000019");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeFragment home = home(main);
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 2);
        Screens.tap(main, R.id.select_button);
        Intent filter = Screens.next(main);
        HomeSelectAct select = Robolectric.buildActivity(HomeSelectAct.class, filter).setup().get();
        Screens.tap(select, R.id.authentication_button);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // the user turns the wheel to 真人认证
        ((com.zyyoona7.wheel.WheelView<?>) picker.findViewById(R.id.pick_view)).setSelectedItemPosition(1);
        Screens.tap(picker.findViewById(R.id.submit_button));
        Screens.tap(select, R.id.submit_button);
        shadowOf(main).receiveResult(filter, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Screens.await(() -> home.userAdapter.dataController.datas.size() == 1);
        assertEquals(1, home.userAdapter.dataController.datas.size());
        assertEquals("real", ((QueryUserMode) home.userAdapter.dataController.getItem(0)).getName());
        // opened again and submitted without a change, the filter stays as it was
        HomeSelectAct again = filter(main);
        Screens.tap(again, R.id.submit_button);
        // The stored setting keeps authentication at 1 after the unchanged submit.
        assertEquals(Integer.valueOf(1), UserSettingUtils.Companion.getUserUtils(again).getUserSetting(again).getAuthentication());
    }

    @Test
    public void aCityPickedForHomeIsShownThereAndListsWhoLivesThere() throws Exception {
        Intent intent = Screens.signIn("13800000016", "me", 1);
        // she lives in the city picked below (北京), the other one elsewhere, as their profiles say
        ApiServer.register("13800000026", "x", "her", 2);
        // Her areaCode matches the city picked below; the other user's areaCode does not.
        ApiServer.profile("13800000026", new JSONObject().fluentPut("birthday", "2000-01-01").fluentPut("areaCode", "110100"));
        ApiServer.register("13800000027", "x", "other", 2);
        ApiServer.profile("13800000027", new JSONObject().fluentPut("birthday", "2000-01-01").fluentPut("areaCode", "310100"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        Screens.await(() -> home(main).userAdapter.dataController.datas.size() == 2);
        Screens.tap(home(main).findCachedViewById(R.id.city_button));
        Intent pick = Screens.next(main);
        assertEquals(HomeSelectCityAct.class.getName(), pick.getComponent().getClassName());
        // the picker covers home
        controller.pause();
        HomeSelectCityAct city = Robolectric.buildActivity(HomeSelectCityAct.class, pick).setup().get();
        Screens.await(() -> city.provinceAdapter.dataController.datas.size() > 1);
        androidx.recyclerview.widget.RecyclerView provinces = Screens.laidOut(city.findViewById(R.id.father_recyclerview));
        // the second province of the cities shipped with the app, then its first city
        Screens.tap(provinces.getChildAt(1));
        androidx.recyclerview.widget.RecyclerView cities = Screens.laidOut(city.findViewById(R.id.child_recyclerView));
        // The name is read from the adapter before the tap, so the test holds no fixed city name.
        String name = ((com.braravel.potato.mvp.mode.tool.AddressBean) city.cityAdapter.dataController.datas.get(0)).getName();
        Screens.tap(cities.getChildAt(0));
        // Tapping a city finishes the picker with status true.
        Screens.await(city::isFinishing);
        assertTrue(shadowOf(city).getResultIntent().getBooleanExtra("status", false));
        // back on home: the picker's result, then home resumes
        shadowOf(main).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // Home shows the picked name only once it has resumed after the result.
        controller.resume();
        assertEquals(name, ((android.widget.TextView) home(main).findCachedViewById(R.id.address_tv)).getText().toString());
        Screens.await(() -> home(main).userAdapter.dataController.datas.size() == 1);
        assertEquals(1, home(main).userAdapter.dataController.datas.size());
        // Only the user whose areaCode matches the picked city stays listed.
        assertEquals("her", ((QueryUserMode) home(main).userAdapter.dataController.getItem(0)).getName());
    }
}
