/*
 * Robolectric tests that drive the circle tab of the main screen and the screens it opens, against
 * the ApiServer started before each test and stopped after it. Each test seeds accounts, posts,
 * likes or notices on the server, signs a user in, and taps through real views with the Screens
 * helpers. Activities a tap would launch are built by hand from the intent that `next` returns,
 * and results go back to the caller through `receiveResult`. The helpers `circle`, `feed`, `tab`,
 * `find`, `row`, `titles` and `shown` locate the tab, its child lists and rows by the text they
 * display, so most assertions check what the user would see.
 */
package com.braravel.potato.ui.fragment.dynamic;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.dynamic.release.ReleaseDynamicAct;
import com.braravel.potato.ui.activity.im.ChatActTest;
import com.braravel.potato.ui.activity.login.RegStep3Act;
import com.braravel.potato.ui.activity.map.SelectAddressAct;
import com.braravel.potato.ui.activity.dynamic.DynamicDetailAct;
import com.braravel.potato.ui.activity.dynamic.DynamicDetailActiveAct;
import com.braravel.potato.ui.activity.dynamic.apply.DynamicApplyListAct;
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbAct;
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbCommentAct;
import com.braravel.potato.ui.activity.dynamic.thumb.NoticeThumbDetailAct;
import com.braravel.potato.ui.activity.dynamic.ThemeDynamicAct;
import com.braravel.potato.ui.activity.WebAct;
import com.braravel.potato.ui.activity.news.ContributionAct;
import com.braravel.potato.ui.activity.news.FraudKnowledgeAct;
import com.braravel.potato.ui.activity.news.TitleNotificationAct;
import com.braravel.potato.ui.activity.report.ReportSingleAct;
import com.braravel.potato.ui.activity.tool.HomeSelectCityAct;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.circle.dynamic.DynamicFragment;
import app.user.login.UserUtils;
import standin.ApiServer;

/**
 * The circle tab lists the dynamics, opens a topic and the official notice; posting; likes, comments,
 * report and delete; an activity's organiser sees who signed up. Opened from the circle: the anti-fraud
 * page and a contribution; the daily freeze notice.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Runs before every test: the server comes up first, and then the app is put in the logged-out
     * state, so no user or session carries over from an earlier test.
     */
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    /**
     * Stops the server after each test, so the next test's `startServer` begins from a fresh
     * start.
     */
    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Opens the main screen on its circle tab and returns the tab. */
    static MainDynamicFragment circle(Intent intent) throws Exception {
        // `setup()` takes MainActivity through create, start and resume, so its views and
        // fragments exist before the circle tab is tapped.
        return circle(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    static MainDynamicFragment circle(MainActivity main) throws Exception {
        // Assumes the navigation bar's second child is the circle tab; tapping it is what attaches
        // the MainDynamicFragment looked up below.
        tap(((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(1));
        // Searches the activity's top-level fragments and returns null if none is a
        // MainDynamicFragment, for instance when the tap did not switch tabs.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainDynamicFragment) {
                return (MainDynamicFragment) f;
            }
        }
        return null;
    }

    /** The tab's first list, the recommended dynamics. */
    static DynamicFragment feed(MainDynamicFragment circle) {
        // Relies on the recommended list being the first child fragment; the cast fails if some
        // other fragment is first.
        return (DynamicFragment) circle.getChildFragmentManager().getFragments().get(0);
    }

    /** The first view under root showing this text, or null. */
    static View find(View root, String text) {
        // A depth-first, pre-order search that matches on `contains`, so a longer label such as
        // "查看报名(1)" is found by part of its text, and the root is tested before its children.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        // The `instanceof` test in the loop condition means a leaf view that is not a TextView
        // ends the search at once with no children to visit.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCircleTabListsDynamicsAndOpensTopicsAndTheNotice() throws Exception {
        ApiServer.register("13700001101", "x", "山友", 2);
        ApiServer.post("13700001101", "周末一起爬山", 2, 1);
        MainDynamicFragment circle = circle(Screens.signIn("13700001102", "看客", 2));
        DynamicFragment feed = feed(circle);
        // Waits for the feed to load the other user's post from the server before any assertion
        // about its rows.
        await(() -> find(feed.getView(), "周末一起爬山") != null);
        assertNotNull(find(feed.getView(), "周末一起爬山"));
        // no official notice was sent yet: once the app has had the server's answer to its request, no banner shows
        await(() -> com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The banner text is sought only once no OkGo call is still in flight, so its absence
        // cannot just mean the notice request is unanswered.
        assertNull(find(feed.getView(), "谨防诈骗"));
        tap(find(feed.getView(), "#旅行"));
        // `next` returns the intent the activity just started; the topic screen itself is never
        // built here.
        Intent topic = next(circle.requireActivity());
        assertEquals(ThemeDynamicAct.class.getName(), topic.getComponent().getClassName());
        // Because the extra's default is 0, reading back 2 shows the tag's tap really put the TYPE
        // extra and gave it that value.
        assertEquals(2, topic.getIntExtra("TYPE", 0));
        tap(feed.getView().findViewById(R.id.official_notice_container));
        assertEquals(TitleNotificationAct.class.getName(), next(circle.requireActivity()).getComponent().getClassName());
        // the newest official notice the operators sent shows above the list after a pull-down
        ApiServer.push("13700001102", 1, "官方公告", "旧公告");
        // Two notices are pushed in order; the check below that "旧公告" is missing shows only the
        // newer one reaches the banner.
        ApiServer.push("13700001102", 1, "官方公告", "文明交友，谨防诈骗 {url}");
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) Screens.laidOut(feed.getView().findViewById(R.id.pull))).autoRefresh();
        await(() -> find(feed.getView(), "谨防诈骗") != null);
        assertNull(find(feed.getView(), "旧公告"));
        assertNotNull(find(feed.getView(), "谨防诈骗"));
        // the city choice opens the city picker for the circle
        tap(feed.getView().findViewById(R.id.tv_select_city));
        Intent city = next(circle.requireActivity());
        assertEquals(HomeSelectCityAct.class.getName(), city.getComponent().getClassName());
        // The default passed is true, so reading false shows the extra was set to false explicitly
        // and was not simply absent.
        assertEquals(false, city.getBooleanExtra("data", true));
    }

    /** The circle's list of this type, once its tab was opened. */
    static DynamicFragment tab(MainDynamicFragment circle, String type) {
        for (Fragment f : circle.getChildFragmentManager().getFragments()) {
            // `requireArguments` throws for a child fragment without arguments, so every
            // DynamicFragment in the tab is expected to carry a DYNAMIC_TYPE.
            if (f instanceof DynamicFragment && type.equals(f.requireArguments().getString("DYNAMIC_TYPE"))) {
                return (DynamicFragment) f;
            }
        }
        // Returns null when the tab of that type has not been opened yet.
        return null;
    }

    /** 沪友, who lives in Shanghai, posts 外滩夜景; 京友, who lives in Beijing, posts 胡同散步. */
    static void postsFromShanghaiAndBeijing(String shanghai, String beijing) {
        ApiServer.register(shanghai, "x", "沪友", 2);
        // The profile gives the poster a birthday and an area code, and the area code is what ties
        // the post to a city for the same-city list.
        ApiServer.profile(shanghai, new com.alibaba.fastjson.JSONObject().fluentPut("birthday", "2000-01-01").fluentPut("areaCode", "310100"));
        ApiServer.post(shanghai, "外滩夜景", 0, 1);
        ApiServer.register(beijing, "x", "京友", 2);
        ApiServer.profile(beijing, new com.alibaba.fastjson.JSONObject().fluentPut("birthday", "2000-01-01").fluentPut("areaCode", "110100"));
        ApiServer.post(beijing, "胡同散步", 0, 1);
    }

    @Test
    public void theSameCityTabListsPostsFromWhereIAmAndTheFriendsTabMyFriendsPosts() throws Exception {
        postsFromShanghaiAndBeijing("13700001601", "13700001602");
        // Unlike the other seeded accounts, this one stores an encoded password, because this test
        // signs in through `Screens.logIn` instead of `signIn`.
        ApiServer.register("13700001603", app.common.util.StringUtils.encodePassword("secret12"), "看客", 2);
        ApiServer.befriend("13700001603", "13700001602");
        // the phone is in Shanghai (a device), which the map servers name
        Screens.locatedAt(31.23, 121.47);
        MainDynamicFragment circle = circle(Screens.logIn("13700001603"));
        // The tab layout's first child holds the tab buttons; in these tests index 0 is 全部, 1 is
        // 同城 and 2 is the friends tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) circle.requireView().findViewById(R.id.slideTabLayout)).getChildAt(0);
        tap(tabs.getChildAt(1));
        DynamicFragment city = tab(circle, "DYNAMIC_TYPE_SAME_CITY");
        await(() -> find(city.getView(), "外滩夜景") != null);
        // The Beijing post must be missing from the same-city list, because the device fix lies in
        // the other city.
        assertNull(find(city.getView(), "胡同散步"));
        tap(tabs.getChildAt(2));
        DynamicFragment friends = tab(circle, "DYNAMIC_TYPE_SAME_FRIENDS");
        await(() -> find(friends.getView(), "胡同散步") != null);
        // The friends list is the opposite case: it holds the post of the befriended poster and
        // not the Shanghai one.
        assertNull(find(friends.getView(), "外滩夜景"));
    }

    @Test
    public void aCityChosenForTheCircleIsListedOnTheSameCityTab() throws Exception {
        postsFromShanghaiAndBeijing("13700001611", "13700001612");
        // the phone is in Beijing
        Screens.locatedAt(39.91, 116.40);
        // The controller is kept instead of just the activity, since `choose` must pause and
        // resume the main screen around the picker.
        org.robolectric.android.controller.ActivityController<MainActivity> phone =
                Robolectric.buildActivity(MainActivity.class, Screens.signIn("13700001613", "看客", 2)).setup();
        MainDynamicFragment circle = circle(phone.get());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) circle.requireView().findViewById(R.id.slideTabLayout)).getChildAt(0);
        tap(tabs.getChildAt(1));
        DynamicFragment same = tab(circle, "DYNAMIC_TYPE_SAME_CITY");
        // With the device in Beijing, the same-city list starts on the Beijing post before any
        // city is picked.
        await(() -> find(same.getView(), "胡同散步") != null);
        choose(phone, same, "上海");
        await(() -> find(same.getView(), "外滩夜景") != null);
        assertNull(find(same.getView(), "胡同散步"));
        // The header takes the chosen city's name, so the user can see which city the list shows.
        assertEquals("上海", ((TextView) same.getView().findViewById(R.id.tv_select_city)).getText().toString());
        // the 全部 tab, which lists every city, names none
        tap(tabs.getChildAt(0));
        // On the 全部 tab the same header keeps its "选择城市" prompt, because that list is not filtered
        // by any city.
        assertEquals("选择城市", ((TextView) feed(circle).getView().findViewById(R.id.tv_select_city)).getText().toString());
        // a city chosen on the 全部 tab's header is what 同城 lists when she goes back to it
        choose(phone, feed(circle), "北京");
        tap(tabs.getChildAt(1));
        await(() -> find(same.getView(), "胡同散步") != null);
        assertNull(find(same.getView(), "外滩夜景"));
        assertEquals("北京", ((TextView) same.getView().findViewById(R.id.tv_select_city)).getText().toString());
    }

    /** Taps the tab's 选择城市 and picks this city (a province of one city) on the picker, which covers the main screen until it hands the city back. */
    static void choose(org.robolectric.android.controller.ActivityController<MainActivity> phone, DynamicFragment tab, String city) throws Exception {
        tap(tab.getView().findViewById(R.id.tv_select_city));
        Intent open = next(phone.get());
        // The main screen is paused while the picker is in front; results are delivered to a
        // paused activity, which is then resumed, much like on a device, where `onActivityResult`
        // comes before `onResume`.
        phone.pause();
        HomeSelectCityAct pick = Robolectric.buildActivity(HomeSelectCityAct.class, open).setup().get();
        // Waits until the province adapter holds more than one entry, so the rows tapped next are
        // on screen.
        await(() -> pick.provinceAdapter.dataController.datas.size() > 1);
        tap(row(Screens.laidOut(pick.findViewById(R.id.father_recyclerview)), city));
        // After the province row is tapped, the same name is tapped in the child list, since the
        // province has a single city.
        tap(row(Screens.laidOut(pick.findViewById(R.id.child_recyclerView)), city));
        await(pick::isFinishing);
        // Hands the picker's result code and data back to the main screen, keyed by the intent
        // that opened the picker.
        shadowOf(phone.get()).receiveResult(open, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        phone.resume();
    }

    @Test
    public void anUnpaidManMustActivateBeforeTheSameCityTabOrPosting() throws Exception {
        ApiServer.register("13700001103", "x", "新人", 1);
        // The account is logged in by saving its server record as the current user with the login
        // flag on, skipping the sign-in screens.
        UserBean user = ApiServer.user("13700001103").toJavaObject(UserBean.class);
        user.setLogin(true);
        UserUtils.Companion.getUserUtils(RuntimeEnvironment.getApplication()).saveUser(user);
        MainDynamicFragment circle = circle(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(((ViewGroup) ((ViewGroup) circle.requireView().findViewById(R.id.slideTabLayout)).getChildAt(0)).getChildAt(1));
        // Opening the same-city tab is gated: the intent goes to RegStep3Act instead of the list.
        Intent gate = next(circle.requireActivity());
        assertEquals(RegStep3Act.class.getName(), gate.getComponent().getClassName());
        assertEquals(ActivationTypeEnumMode.DYNAMICMORE, gate.getSerializableExtra("TYPE"));
        tap(circle.requireView().findViewById(R.id.save_button));
        // The post button is gated in the same way, and only the TYPE extra tells the two gates
        // apart.
        assertEquals(ActivationTypeEnumMode.DYNAMICREALSE, next(circle.requireActivity()).getSerializableExtra("TYPE"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPostedDynamicShowsInTheFeedWithItsPictures() throws Exception {
        MainDynamicFragment circle = circle(Screens.signIn("13700001201", "发帖人", 2));
        tap(circle.requireView().findViewById(R.id.save_button));
        // The post button opens a dialog, and its imgDynamic choice leads to the release screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgDynamic));
        Intent intent = next(circle.requireActivity());
        assertEquals(ReleaseDynamicAct.class.getName(), intent.getComponent().getClassName());
        ReleaseDynamicAct release = Robolectric.buildActivity(ReleaseDynamicAct.class, intent).setup().get();
        type(release, R.id.content_edt, "今天天气真好");
        tap(release.findViewById(R.id.up_img_more));
        Screens.pickPhotos(release, 2);
        // The agreement is ticked before the release button is tapped, as a real post needs.
        tap(release, R.id.agreement_layout);
        tap(release, R.id.release_button);
        await(release::isFinishing);
        assertEquals("今天天气真好", ApiServer.dynamics().get(0).getString("content"));
        // The new post is looked for in the feed straight after the release screen finishes, with
        // no wait.
        assertNotNull(find(feed(circle).getView(), "今天天气真好"));
        // both pictures show in the post, fetched from their small paths
        await(() -> ApiServer.dynamics().get(0).getJSONArray("imgs").size() == 2);
        // The list is given a size first, so the post's row and its picture grid are laid out and
        // can be counted.
        ViewGroup grid = row(Screens.laidOut(feed(circle).getView().findViewById(R.id.recyclerView)), "今天天气真好").findViewById(R.id.grid);
        assertEquals(2, grid.getChildCount());
        Screens.showRed(grid.getChildAt(0).findViewById(R.id.imgView), grid.getChildAt(1).findViewById(R.id.imgView));
        // the server does not say he is online, so the post's time line has no 在线 label
        TextView when = row(feed(circle).getView(), "今天天气真好").findViewById(R.id.release_message_tv);
        assertFalse(when.getText().toString().contains("在线"));
        // the post's detail shows its first picture across the page
        tap(row(feed(circle).getView(), "今天天气真好"));
        DynamicDetailAct detail = Robolectric.buildActivity(DynamicDetailAct.class, next(circle.requireActivity())).setup().get();
        ChatActTest.until(() -> detail.findViewById(R.id.photoView) != null);
        android.widget.ImageView picture = detail.findViewById(R.id.photoView);
        Screens.showRed(picture);
        // A width over 100 means the picture stretches across the page, and an intrinsic width
        // above 1 means a real bitmap loaded, not an empty drawable.
        assertTrue(picture.getWidth() > 100 && picture.getDrawable().getIntrinsicWidth() > 1);
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        Screens.signIn("13700001202", "发帖人", 2);
        ReleaseDynamicAct release = Robolectric.buildActivity(ReleaseDynamicAct.class).setup().get();
        // The agreement is ticked here as well, so the only thing missing is the content and the
        // toast is about that.
        tap(release, R.id.agreement_layout);
        tap(release, R.id.release_button);
        await(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The server's list stays empty, so the refusal happened before any upload.
        assertTrue(ApiServer.dynamics().isEmpty());
    }

    @Test
    public void aPlaceChosenOnThePickerIsPostedWithTheDynamic() throws Exception {
        Screens.signIn("13700001203", "发帖人", 2);
        // the phone's fix (a device), in Hangzhou
        Screens.locatedAt(30.27, 120.15);
        ReleaseDynamicAct release = Robolectric.buildActivity(ReleaseDynamicAct.class).setup().get();
        tap(release, R.id.address_tv);
        // The address tap opens SelectAddressAct; the picker is built from that intent so its
        // result can be sent back with the same intent.
        Intent pick = next(release);
        SelectAddressAct picker = Robolectric.buildActivity(SelectAddressAct.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // the places around me, nearest first, and none of another city
        await(() -> !titles(Screens.laidOut(list)).isEmpty());
        // The order is compared exactly, so a change in sort order or a nearby place added would
        // fail this check.
        assertEquals(List.of("武林广场", "西湖", "杭州东站"), titles(list));
        // a typed name finds the place wherever it is
        type(picker, R.id.edit_text, "外滩");
        ((TextView) picker.findViewById(R.id.edit_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> titles(Screens.laidOut(list)).equals(List.of("外滩")));
        tap(row(list, "外滩"));
        tap(picker, R.id.save_button);
        // The picked place goes back to the release screen as the picker's result before the text
        // is typed.
        shadowOf(release).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        type(release, R.id.content_edt, "夜景");
        tap(release, R.id.agreement_layout);
        tap(release, R.id.release_button);
        await(release::isFinishing);
        assertEquals("外滩", ApiServer.dynamics().get(0).getString("location"));
        // A latitude of 31.24 is far from the device fix at 30.27, so the post carries the picked
        // place's position and not the phone's own.
        assertEquals(31.24, ApiServer.dynamics().get(0).getDoubleValue("lat"), 0.001);
    }

    /** The place names a list's rows show. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new java.util.ArrayList<>();
        // Only child views the RecyclerView has laid out are read, so rows scrolled out of view
        // are left out, and so is any child without a title view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The view under root showing this text once the screen has drawn its frames, or null. */
    static View shown(View root, String text) {
        // Moves the main looper's clock on by 100 ms and runs the tasks due by then, so posted or
        // delayed view updates are done before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return find(root, text);
    }

    /** The row of the list that shows this text. */
    static View row(View list, String text) {
        // The text must be shown under `list`: if `find` returns null, the loop below fails on a
        // null view.
        View view = find(list, text);
        // Climbs from the matching label to the item view, the child whose parent is the
        // RecyclerView, so ids in that row can be looked up on the result.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aDynamicIsLikedCommentedAndReported() throws Exception {
        ApiServer.register("13700001301", "x", "山友", 2);
        long id = ApiServer.post("13700001301", "海边看日落", 0, 1);
        DynamicFragment feed = feed(circle(Screens.signIn("13700001302", "看客", 2)));
        await(() -> find(feed.getView(), "海边看日落") != null);
        tap(row(feed.getView(), "海边看日落").findViewById(R.id.item_dynamic_praise));
        // The like is checked on the server's count, since the tap only sends a request.
        await(() -> ApiServer.dynamics().get(0).getIntValue("likes") == 1);
        assertEquals(1, ApiServer.dynamics().get(0).getIntValue("likes"));
        tap(row(feed.getView(), "海边看日落"));
        Intent intent = next(feed.requireActivity());
        assertEquals(DynamicDetailAct.class.getName(), intent.getComponent().getClassName());
        DynamicDetailAct detail = Robolectric.buildActivity(DynamicDetailAct.class, intent).setup().get();
        type(detail, R.id.etComment, "真美");
        tap(detail, R.id.tvCommentSend);
        // The comment is awaited inside the detail's rlDynamic view, which holds the comment rows
        // that `row` climbs to below.
        await(() -> find(detail.findViewById(R.id.rlDynamic), "真美") != null);
        assertEquals(1, ApiServer.dynamics().get(0).getIntValue("commentNum"));
        // liking the comment counts it on its row
        View comment = row(detail.findViewById(R.id.rlDynamic), "真美");
        tap(comment.findViewById(R.id.thumb_number_tv));
        // The row's own thumb count turns to "1" once the like on the comment is done.
        await(() -> "1".equals(((TextView) comment.findViewById(R.id.thumb_number_tv)).getText().toString()));
        assertEquals("1", ((TextView) comment.findViewById(R.id.thumb_number_tv)).getText().toString());
        tap(detail, R.id.dynamic_more);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.report_button));
        Intent report = next(detail);
        assertEquals(ReportSingleAct.class.getName(), report.getComponent().getClassName());
        // The report intent must carry the id the post was given; the default 0 would show a
        // missing extra.
        assertEquals(id, report.getLongExtra("ID", 0));
    }

    @Test
    public void aPosterIsBlockedFromHerDynamicsOptions() throws Exception {
        ApiServer.register("13700001311", "x", "山友", 2);
        ApiServer.post("13700001311", "今天下雨", 0, 1);
        DynamicFragment feed = feed(circle(Screens.signIn("13700001312", "看客", 2)));
        await(() -> find(feed.getView(), "今天下雨") != null);
        tap(row(feed.getView(), "今天下雨").findViewById(R.id.item_dynamic_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.block_button));
        // Each time the latest dialog is the one just opened: first the options sheet, then the
        // confirmation for the block.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        await(() -> ApiServer.blocked("13700001312", "13700001311"));
        assertTrue(ApiServer.blocked("13700001312", "13700001311"));
    }

    @Test
    public void theAuthorDeletesADynamic() throws Exception {
        Intent main = Screens.signIn("13700001303", "发帖人", 2);
        ApiServer.post("13700001303", "删掉这条", 0, 1);
        DynamicFragment feed = feed(circle(main));
        await(() -> find(feed.getView(), "删掉这条") != null);
        tap(row(feed.getView(), "删掉这条").findViewById(R.id.item_dynamic_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.del_button));
        // Waits for the row to leave the feed, then checks that the server holds no dynamic at
        // all.
        await(() -> find(feed.getView(), "删掉这条") == null);
        assertTrue(ApiServer.dynamics().isEmpty());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        ApiServer.register("13700001304", "x", "山友", 2);
        ApiServer.post("13700001304", "海边看日落", 0, 1);
        DynamicFragment feed = feed(circle(Screens.signIn("13700001305", "看客", 2)));
        await(() -> find(feed.getView(), "海边看日落") != null);
        tap(row(feed.getView(), "海边看日落"));
        DynamicDetailAct detail = Robolectric.buildActivity(DynamicDetailAct.class, next(feed.requireActivity())).setup().get();
        tap(detail, R.id.tvCommentSend);
        // The toast is read at once after the tap with no wait, so the refusal has to come
        // straight from the tap and not from a server reply.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ApiServer.dynamics().get(0).getIntValue("commentNum"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theOrganiserSeesWhoSignedUpForAnActivity() throws Exception {
        // The applicant signs in first; the organiser is only registered on the server and posts
        // two pictures uploaded under the file names the post refers to.
        Intent applicantMain = Screens.signIn("13700001402", "报名者", 2);
        ApiServer.register("13700001401", "x", "组织者", 2);
        ApiServer.upload("court.jpg", Screens.redPicture());
        ApiServer.upload("rackets.jpg", Screens.redPicture());
        long id = ApiServer.post("13700001401", "周六羽毛球", 2, 2, "court.jpg", "rackets.jpg");
        // the applicant signs up from her feed with a photo picked from the gallery (a device)
        DynamicFragment applicantFeed = feed(circle(applicantMain));
        await(() -> find(applicantFeed.getView(), "我要报名") != null);
        // the activity's row names its topic and shows its two pictures
        assertNotNull(find(row(applicantFeed.getView(), "我要报名"), "旅行："));
        ViewGroup grid = row(Screens.laidOut(applicantFeed.getView().findViewById(R.id.recyclerView)), "我要报名").findViewById(R.id.grid);
        assertEquals(2, grid.getChildCount());
        Screens.showRed(grid.getChildAt(0).findViewById(R.id.imgView), grid.getChildAt(1).findViewById(R.id.imgView));
        tap(row(applicantFeed.getView(), "我要报名").findViewById(R.id.item_header_comment));
        // Confirming the sign-up dialog opens the picture selector, and `pickPhoto` supplies the
        // photo that completes the sign-up.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_button));
        assertEquals(PictureSelectorActivity.class.getName(), next(applicantFeed.requireActivity()).getComponent().getClassName());
        Screens.pickPhoto(applicantFeed.requireContext());
        await(() -> find(applicantFeed.getView(), "报名成功") != null);
        // the organiser, logged in on her own phone
        Screens.loggedOut();
        UserBean organiser = ApiServer.user("13700001401").toJavaObject(UserBean.class);
        organiser.setLogin(true);
        UserUtils.Companion.getUserUtils(RuntimeEnvironment.getApplication()).saveUser(organiser);
        // the feed's own activity row opens its applicants too
        DynamicFragment feed = feed(circle(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        // The organiser's own row shows how many people signed up, one here.
        await(() -> find(feed.getView(), "查看报名(1)") != null);
        assertNotNull(find(feed.getView(), "查看报名(1)"));
        // The applicants list is opened without an intent, and it loads the sign-up entries for
        // the logged-in organiser.
        DynamicApplyListAct notices = Robolectric.buildActivity(DynamicApplyListAct.class).setup().get();
        View list = notices.getWindow().getDecorView();
        await(() -> shown(list, "报名者") != null);
        tap(row(list, "报名者"));
        Intent intent = next(notices);
        // The entry opens the activity's detail using the id its post was given.
        assertEquals(id, intent.getLongExtra("ID", 0));
        DynamicDetailActiveAct applicants = Robolectric.buildActivity(DynamicDetailActiveAct.class, intent).setup().get();
        // `shown` lets the looper run for a while before each search, so the applicant's row gets
        // drawn inside the wait.
        await(() -> shown(applicants.getRecyclerView(), "报名者") != null);
        assertNotNull(find(applicants.getRecyclerView(), "报名者"));
    }

    @Test
    public void theAntiFraudPageListsItsArticlesAndTakesAContribution() throws Exception {
        MainDynamicFragment circle = circle(Screens.signIn("13700004101", "热心人", 2));
        tap(feed(circle).getView().findViewById(R.id.help_ll));
        Intent intent = next(circle.requireActivity());
        assertEquals(FraudKnowledgeAct.class.getName(), intent.getComponent().getClassName());
        FraudKnowledgeAct fraud = Robolectric.buildActivity(FraudKnowledgeAct.class, intent).setup().get();
        View page = fraud.getWindow().getDecorView();
        // The article list is filled in after the page opens, so this waits until the article's
        // title is drawn.
        await(() -> shown(page, "刷单返利诈骗") != null);
        tap(row(page, "刷单返利诈骗"));
        assertEquals(WebAct.class.getName(), next(fraud).getComponent().getClassName());
        // The edit button opens ContributionAct, which is built from the intent it started.
        tap(fraud, R.id.edt_button);
        ContributionAct contribution = Robolectric.buildActivity(ContributionAct.class, next(fraud)).setup().get();
        type(contribution, R.id.title_edt, "冒充快递理赔");
        type(contribution, R.id.content_edt, "对方自称快递客服，要求扫码退款");
        tap(contribution, R.id.agreement_layout);
        tap(contribution, R.id.submit_button);
        await(contribution::isFinishing);
        // The first stored contribution holds the typed content, which shows the submit reached
        // the server.
        assertEquals("对方自称快递客服，要求扫码退款", ApiServer.contributions().get(0).getString("content"));
    }

    @Test
    public void anEmptyContributionIsRefused() throws Exception {
        Screens.signIn("13700004102", "热心人", 2);
        ContributionAct contribution = Robolectric.buildActivity(ContributionAct.class).setup().get();
        tap(contribution, R.id.agreement_layout);
        tap(contribution, R.id.submit_button);
        // The toast is read straight after the submit with no wait, and no contribution reaches
        // the server.
        assertEquals("请输入投稿内容", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.contributions().isEmpty());
    }

    @Test
    public void theDailyFreezeNoticeShowsTheCounts() throws Exception {
        ApiServer.register("13700004202", "x", "客服", 2);
        // The freezes are made by this account, and the count below is expected to take in both of
        // them.
        ApiServer.serviceAccount("13700004202");
        ApiServer.register("13700004203", "x", "违规甲", 1);
        ApiServer.register("13700004204", "x", "违规乙", 1);
        ApiServer.freeze("13700004202", "13700004203");
        ApiServer.freeze("13700004202", "13700004204");
        MainDynamicFragment circle = circle(Screens.signIn("13700004201", "看客", 2));
        tap(feed(circle).getView().findViewById(R.id.official_notice_container));
        TitleNotificationAct notice = Robolectric.buildActivity(TitleNotificationAct.class, next(circle.requireActivity())).setup().get();
        View page = notice.getWindow().getDecorView();
        // The total reads 2, one for each frozen account, and both names are listed too.
        await(() -> find(page, "总封号人数:2人") != null);
        // `LocalDate.now()` prints as year-month-day, so the page must give today's date in that
        // form after "数据更新至".
        assertNotNull(find(page, "数据更新至" + java.time.LocalDate.now()));
        assertNotNull(find(page, "违规甲"));
        assertNotNull(find(page, "违规乙"));
    }

    @Test
    public void likeNoticesReachHerPhoneAndOpenTheLikedDynamic() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn("13700001501", "发帖人", 2)).setup().get();
        long id = ApiServer.post("13700001501", "晨跑五公里", 0, 1);
        // The poster comments on her own post, giving the other user a comment of hers to like.
        long mine = ApiServer.comment("13700001501", id, "坚持");
        ApiServer.register("13700001502", "x", "路人", 2);
        ApiServer.birthday("13700001502", "2000-05-01");
        ApiServer.likeComment("13700001502", mine);
        // The like of the post comes after the like of the comment, which makes it the newer
        // notice and the first row.
        ApiServer.like("13700001502", id);
        NoticeThumbAct likes = Robolectric.buildActivity(NoticeThumbAct.class, Screens.noticeEntry(main, "收到点赞")).setup().get();
        View list = likes.getWindow().getDecorView();
        await(() -> Screens.shown(list, "路人点赞了你的动态") != null);
        // the newest first, then the like of her comment, on a phone's height
        Screens.laidOut(likes.getRecyclerView());
        assertNotNull(find(likes.getRecyclerView(), "路人点赞了你的评论"));
        // the liker's age, as her birthday gives it
        String age = String.valueOf(java.time.Year.now().getValue() - 2000);
        assertEquals(age, ((TextView) row(list, "路人点赞了你的动态").findViewById(R.id.age)).getText().toString());
        tap(row(list, "路人点赞了你的动态"));
        Intent intent = next(likes);
        assertEquals(NoticeThumbDetailAct.class.getName(), intent.getComponent().getClassName());
        // The like notice opens NoticeThumbDetailAct for the liked dynamic, carrying its id.
        assertEquals(id, intent.getLongExtra("ID", 0));
        NoticeThumbDetailAct detail = Robolectric.buildActivity(NoticeThumbDetailAct.class, intent).setup().get();
        await(() -> find(detail.getContentView(), "晨跑五公里") != null);
        assertNotNull(find(detail.getContentView(), "晨跑五公里"));
    }

    @Test
    public void aCommentNoticeReachesHerPhoneAndOpensTheDynamic() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn("13700001503", "发帖人", 2)).setup().get();
        long id = ApiServer.post("13700001503", "晨跑五公里", 0, 1);
        ApiServer.register("13700001504", "x", "路人", 2);
        ApiServer.comment("13700001504", id, "加油");
        NoticeThumbCommentAct comments = Robolectric.buildActivity(NoticeThumbCommentAct.class, Screens.noticeEntry(main, "评论")).setup().get();
        View list = comments.getWindow().getDecorView();
        await(() -> Screens.shown(list, "路人评论了你的动态") != null);
        // The notice shows the comment text after a full-width colon, so the search uses that
        // colon and text.
        assertNotNull(Screens.shown(list, "：加油"));
        tap(row(list, "路人评论了你的动态"));
        Intent intent = next(comments);
        // A comment notice opens the full DynamicDetailAct, unlike the like notice, which opens
        // NoticeThumbDetailAct.
        assertEquals(DynamicDetailAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("ID", 0));
    }
}
