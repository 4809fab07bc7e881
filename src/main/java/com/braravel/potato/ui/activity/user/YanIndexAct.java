/*
 * Shows a photo authentication screen whose title and label depend on the login user's sex, and
 * uploads the photos the user picks. initView sets the layout, creates the ExcellentAuthCallback
 * that holds the uploader, and wires the submit button to onClick. onClick opens the picture
 * picker with this activity as its result listener. The picker's result arrives in onResult, which
 * passes the chosen media to the uploader.
 */
package com.braravel.potato.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import app.photo.PictureHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import app.ui.observer.BaseActivity;
import app.user.login.UserUtils;
import app.photo.unlock.UploadManager;
import app.pay.result.ExcellentAuthCallback;
import app.util2.AppUtils;

public final class YanIndexAct extends BaseActivity implements View.OnClickListener, OnResultCallbackListener<LocalMedia> {
    /**
     * Created in initView; onResult skips the upload while it is still null.
     */
    public ExcellentAuthCallback authPresenter;
    public Map<Integer, View> findViewCache;

    @Override
    public void onResult(List<LocalMedia> photoList) {
        ExcellentAuthCallback presenter = this.authPresenter;
        if (presenter != null && photoList != null) {
            UploadManager<String> uploader = presenter.uploader;
            if (uploader != null) {
                uploader.upload(null, photoList, "");
            }
        }
    }

    public YanIndexAct() {
        findViewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cache = this.findViewCache;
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
    public void initView() {
        // The layout must be set before any cached lookup below, or the lookups would find
        // nothing.
        setContentLayout(2131492919);
        this.authPresenter = new ExcellentAuthCallback(this, this);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
        Integer sex;
        // Only sex equal to 1 takes the male title; a null user, a null sex or any other value
        // takes the other branch.
        boolean isMale = loginUser != null && (sex = loginUser.getSex()) != null && sex.intValue() == 1;
        TextView tvYanTitle = (TextView) _$_findCachedViewById(R.id.tvYanTitle);
        if (isMale) {
            // Visibility 8 is View.GONE, which hides the label and frees its space; the other
            // branch uses 0, View.VISIBLE.
            tvYanTitle.setText("帅气男神专属认证");
            ((ImageView) _$_findCachedViewById(R.id.img_auth_girl_lable)).setVisibility(8);
        } else {
            tvYanTitle.setText("气质女神专属认证");
            ((ImageView) _$_findCachedViewById(R.id.img_auth_girl_lable)).setVisibility(0);
        }
        TextView submitButton = (TextView) _$_findCachedViewById(R.id.submit_button);
        AppUtils.setSafeClickListener(submitButton, this);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClick(View view) {
        PictureHelper.pick(this, 2, null, true, 1, this);
    }

    @Override
    public View statusBarView() {
        return null;
    }
}
