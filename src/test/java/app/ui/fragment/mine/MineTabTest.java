/*
 * Checks the profile editor reached from the mine tab, plus the my-dynamics screen, all against a
 * local API server. Most tests use mineTab to sign in and open the main screen's mine tab. They
 * then open the editor from the captured intent, work its pickers and dialogs, and submit by
 * tapping the title. Child screens for tags and cities are built by hand from the captured
 * intents. Their results are fed back with receiveResult, using the same code each screen sets.
 * The saved values are then read from the server's stored user.
 */
package app.ui.fragment.mine;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.idle;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.dynamic.UserDynamicAct;
import com.braravel.potato.ui.activity.user.CreateFriendTagAct;
import com.braravel.potato.ui.activity.user.InfoMineAct;
import com.braravel.potato.ui.activity.user.PermanentAct;
import com.braravel.potato.mvp.mode.tool.AddressBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Editing my profile from the mine tab, and my own dynamics. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Signs in and opens the main screen on the mine tab. */
    private static MainActivity mineTab(String phone) throws InterruptedException {
        // The account starts with the name 土豆 and the value 2 for its last field; the empty-name
        // test expects 土豆 to remain.
        Intent intent = Screens.signIn(phone, "土豆", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3).performClick();
        idle();
        return main;
    }

    @Test
    public void anEditedNameIsSavedAndShowsOnTheMineTab() throws Exception {
        String phone = "13900001401";
        MainActivity main = mineTab(phone);
        // footerText opens the profile editor, whose intent is captured and built by hand below.
        tap(main, R.id.footerText);
        Intent edit = next(main);
        assertEquals(InfoMineAct.class.getName(), edit.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InfoMineAct.class, edit).setup().get();
        type(info, R.id.name_edit, "新土豆");
        // the birthday from its picker, as the wheels stand
        tap(info, R.id.birth_button);
        // The picker dialog's own birth_button confirms whatever the wheels show.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.birth_button));
        // Tapping the title submits the form. Waiting for the screen to finish ensures the save
        // has happened before the server is read.
        tap(info, R.id.title);
        await(info::isFinishing);
        assertEquals("新土豆", ApiServer.user(phone).getString("name"));
        // The birthday is compared with what the screen shows, since it comes from the wheels'
        // starting position rather than a value typed by the test.
        assertEquals(((TextView) info.findViewById(R.id.birthday_text)).getText().toString(), ApiServer.user(phone).getString("birthday"));
        // The mine tab shows the new name without being reopened.
        assertEquals("新土豆", ((TextView) main.findViewById(R.id.vipText)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        MainActivity main = mineTab("13900001402");
        tap(main, R.id.footerText);
        Activity info = Robolectric.buildActivity(InfoMineAct.class, next(main)).setup().get();
        // A name of only spaces counts as empty: a toast refuses it and the server keeps the
        // original name.
        type(info, R.id.name_edit, "  ");
        tap(info, R.id.title);
        idle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("土豆", ApiServer.user("13900001402").getString("name"));
    }

    @Test
    public void theSexIsChangedWhileTheProfileHintAllowsIt() throws Exception {
        String phone = "13900001409";
        // This test registers the account itself with sex 1, then sets a hint of 1 and a birthday;
        // under that state the sex button must be enabled.
        ApiServer.register(phone, app.common.util.StringUtils.encodePassword("secret12"), "土豆", 1);
        ApiServer.hint(phone, 1);
        ApiServer.birthday(phone, "2000-01-01");
        Intent intent = Screens.logIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3).performClick();
        idle();
        tap(main, R.id.footerText);
        InfoMineAct info = Robolectric.buildActivity(InfoMineAct.class, next(main)).setup().get();
        assertTrue(info.findViewById(R.id.sex_button).isEnabled());
        tap(info, R.id.sex_button);
        ViewGroup choices = ShadowDialog.getLatestDialog().findViewById(R.id.sex_radio);
        // Child 2 of the radio group is the 女 choice, which the server then stores as sex 2.
        choices.getChildAt(2).performClick();
        assertEquals("女", ((TextView) info.findViewById(R.id.sex_text)).getText().toString());
        tap(info, R.id.title);
        await(info::isFinishing);
        assertEquals(2, ApiServer.user(phone).getIntValue("sex"));
    }

    @Test
    public void aFourthLabelIsRefusedAndThreeComeBackToTheProfile() throws Exception {
        MainActivity main = mineTab("13900001404");
        tap(main, R.id.footerText);
        InfoMineAct info = Robolectric.buildActivity(InfoMineAct.class, next(main)).setup().get();
        tap(Screens.shown(info.getWindow().getDecorView(), "添加标签"));
        Intent pick = next(info);
        assertEquals(CreateFriendTagAct.class.getName(), pick.getComponent().getClassName());
        CreateFriendTagAct tags = Robolectric.buildActivity(CreateFriendTagAct.class, pick).setup().get();
        // a woman is offered the labels of her sex
        for (String label : new String[]{"温柔", "可爱", "爱笑", "文艺"}) {
            await(() -> shows(tags, label));
            // a tag is the flow layout's child that holds the label
            android.view.View tag = Screens.shown(tags.getWindow().getDecorView(), label);
            // Climbs from the text view to the flow layout's direct child, the view that takes the
            // tap.
            while (tag.getParent() != tags.findViewById(R.id.ll_select_tag)) {
                tag = (android.view.View) tag.getParent();
            }
            tap(tag);
        }
        assertEquals("最多可以选三个好友标签", ShadowToast.getTextOfLatestToast());
        tap(tags, R.id.save_button);
        Intent chosen = shadowOf(tags).getResultIntent();
        // The tag screen returns code 1000 with the chosen labels as a list under "data", in the
        // order they were tapped.
        assertEquals(1000, shadowOf(tags).getResultCode());
        assertEquals(java.util.Arrays.asList("温柔", "可爱", "爱笑"), chosen.getSerializableExtra("data"));
        // Delivers the tag screen's result to the editor as if it had returned, so the chosen
        // labels show on the profile.
        shadowOf(info).receiveResult(pick, 1000, chosen);
        assertTrue(shows(info, "爱笑"));
    }

    @Test
    public void atMostThreeResidentCitiesArePicked() throws Exception {
        MainActivity main = mineTab("13900001405");
        tap(main, R.id.footerText);
        InfoMineAct info = Robolectric.buildActivity(InfoMineAct.class, next(main)).setup().get();
        // This view opens the resident-city screen, as the captured intent shows.
        tap(info, 2131297095);
        Intent pick = next(info);
        com.braravel.potato.ui.activity.user.PermanentAct cities =
                Robolectric.buildActivity(com.braravel.potato.ui.activity.user.PermanentAct.class, pick).setup().get();
        // Saving with no city chosen is refused with a toast.
        tap(cities, R.id.save_button);
        await(() -> "请选择常驻城市".equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup areas = cities.findViewById(R.id.city_recyclerView);
        ViewGroup child = cities.findViewById(R.id.city_child_recyclerView);
        // the three cities of the fourth area (广东), then one of the fifth (浙江)
        tap(Screens.laidOut(areas).getChildAt(3));
        for (int row = 0; row < 3; row++) {
            tap(Screens.laidOut(child).getChildAt(row));
        }
        tap(Screens.laidOut(areas).getChildAt(4));
        tap(Screens.laidOut(child).getChildAt(0));
        // The fourth city is refused, leaving three selected.
        assertEquals("常驻城市不得大于3个", ShadowToast.getTextOfLatestToast());
        tap(cities, R.id.save_button);
        // The saved result holds three cities under the "DATE" extra.
        assertEquals(3, ((java.util.List<?>) shadowOf(cities).getResultIntent().getSerializableExtra("DATE")).size());
    }

    @Test
    public void pickedAreaProfessionContactTagCityAndAvatarAreSaved() throws Exception {
        String phone = "13900001406";
        MainActivity main = mineTab(phone);
        tap(main, R.id.footerText);
        InfoMineAct info = Robolectric.buildActivity(InfoMineAct.class, next(main)).setup().get();
        tap(info, R.id.add_img);
        // Supplies a photo for the avatar, later checked as an uploaded file URL.
        Screens.pickPhoto(info);
        // birthday, area and profession as their wheels stand
        tap(info, R.id.birth_button);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.birth_button));
        tap(info, R.id.address_button);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.save_button));
        tap(info, R.id.profession_button);
        // The profession wheel dialog is waited for, since it is not yet the latest dialog when
        // the tap returns.
        await(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.WheelPickerDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        tap(info, R.id.other_account_button);
        android.app.Dialog contact = ShadowDialog.getLatestDialog();
        // Choosing the QQ option is what the server later stores as contactWay 2, with the typed
        // number as contactDetail.
        tap(contact.findViewById(R.id.contact_way_qq));
        ((android.widget.EditText) contact.findViewById(R.id.contact_edit)).setText("10001");
        tap(contact.findViewById(R.id.sure_button));
        // a tag of my own, created on the tag screen
        tap(Screens.shown(info.getWindow().getDecorView(), "添加标签"));
        Intent pick = next(info);
        CreateFriendTagAct tags = Robolectric.buildActivity(CreateFriendTagAct.class, pick).setup().get();
        await(() -> shows(tags, "温柔"));
        // tv_save_friend_tag opens the dialog that creates a tag of one's own.
        tap(tags, R.id.tv_save_friend_tag);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name_edit)).setText("爱猫");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        android.view.View tag = Screens.shown(tags.getWindow().getDecorView(), "爱猫");
        while (tag.getParent() != tags.findViewById(R.id.ll_select_tag)) {
            tag = (android.view.View) tag.getParent();
        }
        tap(tag);
        tap(tags, R.id.save_button);
        // Fed back with code 1000, the code the tag screen sets.
        shadowOf(info).receiveResult(pick, 1000, shadowOf(tags).getResultIntent());
        // one resident city: the first of the fourth area
        tap(info, R.id.permanent_button);
        pick = next(info);
        PermanentAct cities = Robolectric.buildActivity(PermanentAct.class, pick).setup().get();
        tap(Screens.laidOut((ViewGroup) cities.findViewById(R.id.city_recyclerView)).getChildAt(3));
        tap(Screens.laidOut((ViewGroup) cities.findViewById(R.id.city_child_recyclerView)).getChildAt(0));
        tap(cities, R.id.save_button);
        Intent resident = shadowOf(cities).getResultIntent();
        // The city screen's result is fed back with RESULT_OK.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, resident);
        tap(info, R.id.title);
        await(info::isFinishing);
        com.alibaba.fastjson.JSONObject user = ApiServer.user(phone);
        // The area code is carried on area_text's tag, not in its text.
        assertEquals(info.findViewById(R.id.area_text).getTag(), user.getString("areaCode"));
        assertEquals(((TextView) info.findViewById(R.id.profession_text)).getText().toString(), user.getString("professionName"));
        assertEquals(2, user.getIntValue("contactWay"));
        assertEquals("10001", user.getString("contactDetail"));
        assertEquals(java.util.List.of("爱猫"), user.getJSONArray("userLabels"));
        // The first city in the returned "DATE" list, compared by id with the server's
        // residentAreaCode and by name with the reopened screen.
        AddressBean city = (AddressBean) ((java.util.List<?>) resident.getSerializableExtra("DATE")).get(0);
        assertEquals(java.util.List.of(city.getId()), user.getJSONArray("residentAreaCode"));
        // The avatar was uploaded, so the stored headimg is a file URL.
        assertTrue(user.getString("headimg").contains("/file/"));
        // the area and resident city are shown back when the profile is opened again
        String area = ((TextView) info.findViewById(R.id.area_text)).getText().toString();
        // Opened with no intent, so it can only show what was saved for the login user.
        InfoMineAct again = Robolectric.buildActivity(InfoMineAct.class).setup().get();
        assertEquals(area, ((TextView) again.findViewById(R.id.area_text)).getText().toString());
        assertEquals(city.getName(), ((TextView) again.findViewById(R.id.resident_text)).getText().toString());
    }

    @Test
    public void aBirthdayDayBeyondItsMonthIsCutToTheLastDay() throws Exception {
        MainActivity main = mineTab("13900001408");
        tap(main, R.id.footerText);
        InfoMineAct info = Robolectric.buildActivity(InfoMineAct.class, next(main)).setup().get();
        tap(info, R.id.birth_button);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // the wheels start at 2000-03-16 (no birthday yet): the day is turned to 31, then the month back to February
        turn(picker.findViewById(R.id.wv_day), 15);
        turn(picker.findViewById(R.id.wv_month), -1);
        tap(picker.findViewById(R.id.birth_button));
        assertEquals("2000-02-29", ((TextView) info.findViewById(R.id.birthday_text)).getText().toString());
        assertEquals("双鱼座", ((TextView) info.findViewById(R.id.horoscope_text)).getText().toString());
    }

    /** The user drags a wheel by this many items (up is forward). */
    private static void turn(android.view.View wheel, int items) {
        // One item is 36 dp, so the drag distance is items × 36 × density pixels. A positive count
        // gives a negative y, an upward drag, which moves the wheel forward; for example 15 items
        // on a density of 1 is a drag of −540 px.
        float y = -items * 36 * wheel.getResources().getDisplayMetrics().density;
        // Down at the origin, a move to y, then an up at y, all stamped at time 0, make one drag.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 0, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, y, 0));
    }

    @Test
    public void aTagThatIsOfferedAlreadyIsNotCreatedAgain() throws Exception {
        MainActivity main = mineTab("13900001407");
        tap(main, R.id.footerText);
        InfoMineAct info = Robolectric.buildActivity(InfoMineAct.class, next(main)).setup().get();
        tap(Screens.shown(info.getWindow().getDecorView(), "添加标签"));
        CreateFriendTagAct tags = Robolectric.buildActivity(CreateFriendTagAct.class, next(info)).setup().get();
        await(() -> shows(tags, "温柔"));
        // The offered tags are counted before trying to create a duplicate.
        int offered = ((ViewGroup) tags.findViewById(R.id.ll_select_tag)).getChildCount();
        tap(tags, R.id.tv_save_friend_tag);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name_edit)).setText("温柔");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        assertEquals("不可以重复创建标签", ShadowToast.getTextOfLatestToast());
        // The duplicate name is refused with a toast, and no tag is added.
        assertEquals(offered, ((ViewGroup) tags.findViewById(R.id.ll_select_tag)).getChildCount());
    }

    @Test
    public void myDynamicsListsMyPosts() throws Exception {
        String phone = "13900001403";
        MainActivity main = mineTab(phone);
        // Posted after the tab is open; the dynamics screen still shows it because it loads its
        // list when built.
        ApiServer.post(phone, "我的第一条动态", 0, 1);
        tap(main, R.id.infoLayout);
        Intent intent = next(main);
        assertEquals(UserDynamicAct.class.getName(), intent.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(UserDynamicAct.class, intent).setup().get();
        await(() -> shows(mine, "我的第一条动态"));
        assertEquals("我的豆圈", ((TextView) mine.findViewById(R.id.title_common_tv)).getText().toString());
        assertTrue(shows(mine, "我的第一条动态"));
    }

    /**
     * True when any view in the activity's window shows this text.
     */
    static boolean shows(Activity activity, String text) {
        return Screens.shown(activity.getWindow().getDecorView(), text) != null;
    }
}
