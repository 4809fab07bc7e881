/*
 * A confirmation page shown after an account is cancelled, with a title, a back button and one
 * button that leads to LoginIndexAct. The button is wired through AppUtils.setSafeClickListener
 * with this activity as the listener.
 */
package com.braravel.potato.ui.activity.tool;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.login.LoginIndexAct;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.observer.BaseActivity;
import app.util2.AppUtils;

/**
 * 注销成功页面
 */
public final class CancellationSucAct extends BaseActivity implements View.OnClickListener {
    @Override
    public void initView()
    {
        setContentLayout(R.layout.act_cancellation_suc_layout);
        setTitleLayout(R.layout.title_common);
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("注销成功");
        int close_act = R.id.close_act_button;
        setGoBackView((ImageView) _$_findCachedViewById(close_act));
        TextView save_button = (TextView) _$_findCachedViewById(R.id.save_button);
        AppUtils.setSafeClickListener(save_button, this);
        // The divider under the title bar is hidden.
        _$_findCachedViewById(R.id.bottom_line).setVisibility(View.GONE);
    }



    /**
     * Any click opens the login entry page. finish then removes this page, so going back from the
     * login page does not return here.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, LoginIndexAct.class));
        finish();
    }

    @Override
    public View statusBarView()
    {
        return getTitleView();
    }


    /**
     * Views are memoized by id, and only views that were found are stored.
     * _$_clearFindViewByIdCache resets the memo.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<Integer, View>();


    @Override
    public void _$_clearFindViewByIdCache() {
    cachedViews.clear();
}

    @Override
    public View _$_findCachedViewById(int i) {
    Map<Integer, View> map = this.cachedViews;
    View view = map.get(i);
    if (view == null) {
        view = findViewById(i);
        if (view != null) {
            map.put(i, view);
        } else {
            view = null;
        }
    }
    return view;
}
}
