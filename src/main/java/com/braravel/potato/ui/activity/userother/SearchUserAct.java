/*
 * Looks up a user by the number typed into the search box and hands the request to a
 * UserSearchPresenter, which receives the reply. Tapping the find button and pressing the
 * keyboard's search action both go through onClick. onClick posts the number as JSON to the search
 * endpoint.
 */
package com.braravel.potato.ui.activity.userother;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.chat.bubble.UserSearchPresenter;
import app.net.ApiClient;
import app.ui.observer.BaseActivity;
import com.lzy.okgo.OkGo;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

import kotlin.Unit;

public final class SearchUserAct extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Created in initView from the content view; onClick sends nothing while it is null.
     */
    public UserSearchPresenter searchPresenter;
    public Map<Integer, View> viewCache;

    @Override
    public void initView() {
        setContentLayout(2131492943);
        FrameLayout contentView = getContentView();
        if (contentView != null) {
            // The background color comes from a color resource and is applied only if the content
            // view exists.
            contentView.setBackgroundColor(ContextCompat.getColor(this, 2131099920));
        }
        setGoBackView((TextView) _$_findCachedViewById(R.id.cancel_button));
        LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.find_button);
        AppUtils.setSafeClickListener(layout, this);
        searchPresenter = new UserSearchPresenter(this, getContentView());
        ((EditText) _$_findCachedViewById(R.id.search_edt)).setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {
        // The text is sent untrimmed, so spaces around the number reach the server.
        String s = ((EditText) _$_findCachedViewById(R.id.search_edt)).getText().toString();
        if (TextUtils.isEmpty(s)) {
            if (!TextUtils.isEmpty("\u8bf7\u8f93\u5165\u571f\u8c46\u53f7")) {
                // Empty input only shows a toast, posted through a main-looper handler, and sends
                // nothing.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "\u8bf7\u8f93\u5165\u571f\u8c46\u53f7", 0));
            }
            return;
        }
        UserSearchPresenter presenter = this.searchPresenter;
        if (presenter != null) {
            JSONObject object = new JSONObject();
            object.put("potatoNo", s);
            // extra is non-null once a search has been sent, so each later search first cancels
            // OkGo requests tagged with the presenter before sending the new one.
            if (presenter.extra != null) {
                OkGo.getInstance().cancelTag(presenter);
            }
            ApiClient.postDefaults$default(ApiClient.instance, "https://media.service.example/potato/userOperation/searchPotatoNno",
                    object, null, presenter, false, 16);
            // Marks that a request has been issued, arming the cancel above for the next search.
            presenter.extra = Unit.INSTANCE;
        }
    }

    public SearchUserAct() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cache.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent event) {
        // 3 is the keyboard's search action
        if (i == 3) {
            // Reuses the button path, so the keyboard search checks and sends the same way; other
            // actions return false and get default handling.
            onClick((LinearLayout) _$_findCachedViewById(R.id.find_button));
            return true;
        }
        return false;
    }

    @Override
    public View statusBarView() {
        return getContentView();
    }
}
