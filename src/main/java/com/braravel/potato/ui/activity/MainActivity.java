package com.braravel.potato.ui.activity;

import androidx.fragment.app.Fragment;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.NavigationMode;
import com.braravel.potato.ui.fragment.dynamic.MainDynamicFragment;
import com.braravel.potato.view.NavigationBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

import app.home.HomeFragment;
import app.message.recent.MessageTabFragment;
import app.model.event.ErrorInfo;
import app.tab.ui.FragmentSwitcher;
import app.ui.callback.PageCallback;
import app.ui.fragment.mine.MineFragment;
import app.ui.observer.BaseActivity;
import app.ui.observer.LoginStatusObserver;
import app.ui.observer.MessageListObserver;
import app.ui.observer.RevokeObserver;

/**
 * The main screen: home, circle, messages and mine tabs over a bottom navigation bar.
 */
public class MainActivity extends BaseActivity implements PageCallback {
    public static final int HOME_INDEX = 0;
    /** The messages tab, whose badge shows the unread count. */
    private static final int MESSAGE_INDEX = 2;

    private NavigationBar navigationBar;
    private FragmentSwitcher fragmentSwitcher;
    private final LoginStatusObserver loginStatusObserver = new LoginStatusObserver(this);
    private final MessageListObserver messageListObserver = new MessageListObserver(this);

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void initView() {
        setContentLayout(R.layout.activity_main);
        // BaseActivity runs the update check, and then the hint check, while this screen is alive
        com.braravel.potato.MyApp.skipFormat = this;
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(
                new HomeFragment(), new MainDynamicFragment(), new MessageTabFragment(), new MineFragment()));
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.container, fragments);
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setData(Arrays.asList(
                new NavigationMode(getString(R.string.tab_home), R.mipmap.tab_home_on, R.mipmap.tab_home_off, R.color.tab_text_on, R.color.tab_text_off),
                new NavigationMode(getString(R.string.tab_circle), R.mipmap.tab_circle_on, R.mipmap.tab_circle_off, R.color.tab_text_on, R.color.tab_text_off),
                new NavigationMode(getString(R.string.tab_message), R.mipmap.tab_message_on, R.mipmap.tab_message_off, R.color.tab_text_on, R.color.tab_text_off),
                new NavigationMode(getString(R.string.tab_mine), R.mipmap.tab_mine_on, R.mipmap.tab_mine_off, R.color.tab_text_on, R.color.tab_text_off)));
        navigationBar.setListener(this);
        navigationBar.setSelectPosition(HOME_INDEX);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatusObserver, true);
        // The status reached before this screen listened: a login that answered first, or none yet after an
        // auto-login, which the observer answers with the app's IM token refresh.
        loginStatusObserver.onEvent(NIMClient.getStatus());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageListObserver, true);
        // sessions a login brings in and read ones change the unread count too
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageListObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(RevokeObserver.instance, true);
        onMessageEvent(new ErrorInfo(15));
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatusObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageListObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageListObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(RevokeObserver.instance, false);
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        fragmentSwitcher.showFragment(position);
        navigationBar.setSelectPosition(position);
    }

    /**
     * A second tap on the open tab leaves it as it is.
     */
    @Override
    public void onPageScrolled(int dx) {
    }

    /**
     * Code 15 means the unread messages changed: the messages tab's badge shows their count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorInfo event) {
        if (event.errorCode == 15) {
            navigationBar.updateUnreadBadge(NIMClient.getService(MsgService.class).getTotalUnreadCount(), MESSAGE_INDEX);
        }
    }
}
