/*
 * First screen of face verification, where the user picks the photo to compare. initView fills the
 * title and, from the stored user's sex field, shows or hides a label and picks one of two step
 * images. The start button opens the image picker; the chosen file comes back through onFileReady
 * and goes to FaceContentAct.Launcher, which checks permissions before capture starts. Cancelling
 * the picker does nothing.
 */
package com.braravel.potato.ui.activity.face;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import app.photo.PictureHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.AppUtils;
import app.user.login.UserUtils;
import app.ui.face.util.FileResultAct;

public final class FaceStep1Act extends FileResultAct {
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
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
    @SuppressLint("UseCompatLoadingForDrawables")
    public void initView() {
        setContentLayout(2131492902);
        setTitleLayout(2131493191);
        // The close button becomes the go-back view.
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        UserUtils.Companion aVar = UserUtils.Companion;
        UserBean loginUser = aVar.getUserUtils(this).getLoginUser();
        boolean z = false;
        if (loginUser != null) {
            Integer sex = loginUser.getSex();
            // Only a sex value of 2 selects the labelled variant; a missing user or any other
            // value gets the other image.
            if (sex != null && sex.intValue() == 2) {
                z = true;
            }
        }
        if (z) {
            ((ImageView) _$_findCachedViewById(R.id.img_autonym_girl_lable)).setVisibility(0);
            ((ImageView) _$_findCachedViewById(R.id.img_face_step1)).setBackground(getResources().getDrawable(2131624156, null));
        } else {
            ((ImageView) _$_findCachedViewById(R.id.img_autonym_girl_lable)).setVisibility(4);
            ((ImageView) _$_findCachedViewById(R.id.img_face_step1)).setBackground(getResources().getDrawable(2131624155, null));
        }
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("真人认证");
        TextView textView = (TextView) _$_findCachedViewById(R.id.start_face);
        // The start button's clicks are routed to this activity's onClick through
        // AppUtils.setSafeClickListener.
        AppUtils.setSafeClickListener(textView, this);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClick(View view) {
        // This activity is both the host and the listener, so the picked file comes back as
        // onFileReady or onCancel.
        PictureHelper.pickImage(this, this);
    }

    @Override
    public void onFileReady(String path) {
        // The activity itself is passed as the target, so Launcher takes its Activity branch.
        FaceContentAct.Launcher.requestPermissionsAndStart(this, path);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }
}
