/*
 * Success page shown after a VIP purchase. The 'data' intent extra picks the message: 1 means a
 * renewal, and anything else means a new subscription. Both the back key and the single button
 * leave the same way: they finish this page and start VipAct.
 */
package com.braravel.potato.ui.activity.user;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.AppUtils;
import app.ui.observer.BaseActivity;
import app.helper.ChatHelper;

public final class OpenVipSuccessAct extends BaseActivity implements View.OnClickListener {
    public Map<Integer, View> _$_findViewCache;
    /**
     * Holds the 'data' extra read in initView; it is 0 until then.
     */
    public Integer successType = 0;

    @Override
    public void onBackPressed() {
        // After the default back handling, VipAct is always started, so back lands on the VIP page
        // just as the button does.
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, VipAct.class));
    }

    @Override
    public void onClick(View view) {
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        if (id != null && id.intValue() == R.id.tv_back_vip_center) {
            finish();
            startActivity(new Intent(this, VipAct.class));
        }
    }

    public OpenVipSuccessAct() {
        _$_findViewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void initView() {
        setContentLayout(2131492938);
        // A missing extra defaults to 0, which shows the new-subscription text; only 1 shows the
        // renewal text.
        Integer type = getIntent().getIntExtra("data", 0);
        successType = type;
        TextView tipsView;
        String tips;
        if (type == null || type.intValue() != 1) {
            tipsView = (TextView) _$_findCachedViewById(R.id.tv_pay_suc_tips);
            tips = "你已开通土豆会员";
        } else {
            tipsView = (TextView) _$_findCachedViewById(R.id.tv_pay_suc_tips);
            tips = "你已成功续费";
        }
        tipsView.setText(tips);
        Resources resources = getResources();
        Integer color;
        // If resources are null, the button gets no background instead of the styled one.
        if (resources != null) {
            color = resources.getColor(2131100168);
        } else {
            color = null;
        }
        ((TextView) _$_findCachedViewById(R.id.tv_back_vip_center))
                .setBackground(color != null ? ChatHelper.INSTANCE.buildStyle(color.intValue(), 100.0F) : null);
        TextView backButton = (TextView) _$_findCachedViewById(R.id.tv_back_vip_center);
        // This is the only view wired to onClick, so onClick checks only its id.
        AppUtils.setSafeClickListener(backButton, this);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }
}
