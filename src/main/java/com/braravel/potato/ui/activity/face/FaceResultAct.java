/*
 * Shows the outcome of face verification and routes into that flow. startFaceFlow sends a
 * logged-in user with autonym 1 here and any other logged-in user to FaceStep1Act. initView
 * removes FaceStep1Act from the activity stack and shows the success or failure fragment based on
 * the same autonym flag.
 */
package com.braravel.potato.ui.activity.face;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braravel.potato.bd.user.login.UserBean;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.ActivityStackKt;
import app.user.login.UserUtils;
import app.ui.observer.BaseActivity;
import app.ui.faceresult.FaceFailFragment;
import app.ui.faceresult.FaceSuccessFragment;

public final class FaceResultAct extends BaseActivity {
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public static final void startFaceFlow(Context context) {
        UserUtils.Companion aVar = UserUtils.Companion;
        // A logged-out user starts nothing. A null context also stops it, but only after the user
        // check has run.
        if (aVar.getUserUtils(context).isLogin(context)) {
            UserBean loginUser = aVar.getUserUtils(context).getLoginUser();
            Integer autonym = loginUser != null ? loginUser.getAutonym() : null;
            if (autonym == null || autonym.intValue() != 1) {
                if (context == null) {
                    return;
                }
                context.startActivity(new Intent(context, FaceStep1Act.class));
                return;
            }
            if (context == null) {
                return;
            }
            context.startActivity(new Intent(context, FaceResultAct.class));
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Views are cached by id on first lookup. A missing view is not cached, so it is searched
        // for again on each call.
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
    public void initView() {
        setContentLayout(2131492901);
        // Removes the step-one screen so that back navigation from the result skips it.
        ActivityStackKt.instance.finishActivity(FaceStep1Act.class);
        UserUtils.Companion aVar = UserUtils.Companion;
        UserBean loginUser = aVar.getUserUtils(this).getLoginUser();
        boolean z = false;
        if (loginUser != null) {
            Integer autonym = loginUser.getAutonym();
            // Only an autonym of exactly 1 counts as success; null or any other value shows the
            // failure fragment.
            if (autonym != null && autonym.intValue() == 1) {
                z = true;
            }
        }
        if (z) {
            // commitAllowingStateLoss lets the fragment swap run after state is saved instead of
            // throwing, and the swap is lost if the state is restored.
            getSupportFragmentManager().beginTransaction().replace(2131296718, new FaceSuccessFragment()).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(2131296718, new FaceFailFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }
}
