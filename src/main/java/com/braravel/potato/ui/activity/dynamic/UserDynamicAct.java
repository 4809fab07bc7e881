/*
 * Shows one user's dynamic list and adapts the screen to whether that user is the one logged in.
 * initView compares the "ID" extra with the login user's id, then sets the title and shows or
 * hides the save button. showPublishFragment places a UserDynamicFragment, given the same ID, into
 * a container view. View lookups go through a lazily filled id-to-view cache.
 */
package com.braravel.potato.ui.activity.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;

import java.util.LinkedHashMap;
import java.util.Map;


import app.user.login.UserUtils;
import app.circle.dynamic.UserDynamicFragment;

public final class UserDynamicAct extends ThemeDynamicAct {
    /**
     * Maps view ids to views already found; _$_findCachedViewById fills it lazily and
     * _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> cachedViews;

    public UserDynamicAct() {
        super();
        cachedViews = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A cache hit returns at once. Otherwise findViewById runs, and only a non-null result is
        // stored, so an absent id is searched again on every call and yields null.
        Map<Integer, View> cache = cachedViews;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        int titleId = R.id.title_common_tv;
        ((TextView) _$_findCachedViewById(titleId)).setText("Ta\u7684\u8c46\u5708");
        // A missing extra reads as 0, which matches the login user only if that user's id is also
        // 0.
        long userId = getIntent().getLongExtra("ID", 0L);
        UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
        Long loginUserId;
        int isSelf;
        // isSelf is 1 only when a user is logged in, has a non-null id, and that id equals the
        // requested ID. A null user or null id gives 0.
        if (loginUser != null && (loginUserId = loginUser.getUserId()) != null && loginUserId.longValue() == userId) {
            isSelf = 1;
        } else {
            isSelf = 0;
        }
        // Only the owner of the list sees the save button
        if (isSelf != 0) {
            ((TextView) _$_findCachedViewById(R.id.save_button)).setVisibility(0);
            ((TextView) _$_findCachedViewById(titleId)).setText("\u6211\u7684\u8c46\u5708");
        } else {
            ((TextView) _$_findCachedViewById(R.id.save_button)).setVisibility(8);
            ((TextView) _$_findCachedViewById(titleId)).setText("Ta\u7684\u8c46\u5708");
        }
    }

    @Override
    public void showPublishFragment() {
        Fragment fragment = new UserDynamicFragment();
        Bundle bundle = new Bundle();
        // Passes on the activity's own ID extra, 0 when absent, so the fragment gets the same user
        // id that initView checked.
        bundle.putLong("ID", getIntent().getLongExtra("ID", 0L));
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace run even after state was saved, at the cost
        // that the change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(2131296718, fragment).commitAllowingStateLoss();
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }
}
