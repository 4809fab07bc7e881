/*
 * Shows the paid-activation screen that comes after registration. RegisterPayPresenter reloads
 * register prices on every resume. onLoginResult receives a special price and a fee and writes
 * them into the tip text and the pay button. The pay button either rechecks a pending payment or
 * opens CoinPayDialog with the presenter's price list preselected. The other buttons leave the
 * screen, and Back closes either everything or only this screen depending on the activation type.
 */
package com.braravel.potato.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.mvp.mode.user.coin.CoinListBean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.ActivityStackKt;
import app.util2.AppUtils;
import app.face.RegisterPayPresenter;
import app.ui.callback.UserCallback;
import app.ui.callback.login.LoginCallback;
import app.ui.observer.BaseActivity;
import app.dialog.CoinPayDialog;

public final class RegStep3Act extends BaseActivity implements View.OnClickListener, UserCallback, LoginCallback {

    public RegisterPayPresenter presenter;

    public CoinPayDialog payDialog;

    public UserBean userBean;

    /**
     * Stays null when the "TYPE" extra is absent.
     */
    public ActivationTypeEnumMode activationType;

    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    @Override
    public void onUserLoaded(UserBean user) {
    }

    @Override
    public void onLoginResult(String specialPrice, Integer fee) {
        // Both values are joined into fixed text by string concatenation, so a null fee or price
        // prints as "null".
        String specialPriceResult = " \u4e3a\u6253\u9020\u7eaf\u51c0\u7684\u793e\u4ea4\u5708\u5b50\uff0c\u675c\u7edd\u5783\u573e\u4fe1\u606f\u7535\u4fe1\u6b3a\u8bc8\uff01\u7ed9\u7528\u6237\u63d0\u4f9b\u79c1\u5bc6\u793e\u4ea4\u7a7a\u95f4\uff01\u90e8\u5206\u529f\u80fd\u9700\u4ed8\u8d39"
                + fee + "\u5143\u89e3\u9501\uff0c\u9650\u65f6\u7279\u4ef7" + specialPrice + "\u5143\u6c38\u4e45\u89e3\u9501";
        ((TextView)this._$_findCachedViewById(R.id.tvActivationtips)).setText(specialPriceResult);

        TextView sure_button = (TextView)this._$_findCachedViewById(R.id.sure_button);
        sure_button.setText("支付" + specialPrice + "元永久解锁");
    }

    @Override
    public void onClick(View v) {
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.sure_button) {
            RegisterPayPresenter payPresenter = this.presenter;
            boolean payPending;
            // payStatus is a boxed value and is null-checked before the comparison. Example:
            // status 2 triggers a recheck; null, 1 or 3 opens the pay dialog instead.
            if (payPresenter != null && payPresenter.payStatus != null && payPresenter.payStatus == 2) {
                payPending = true;
            } else {
                payPending = false;
            }

            if (payPending) {
                RegisterPayPresenter checkPayStatus = this.presenter;
                if (checkPayStatus != null) {
                    checkPayStatus.checkPayStatus(true);
                }
            } else {
                CoinPayDialog dialog = this.payDialog;
                if (dialog != null) {
                    RegisterPayPresenter pricePresenter = this.presenter;
                    CoinListBean coinListBean = pricePresenter != null ? pricePresenter.registerPayPrices : null;
                    dialog.show();
                    // Set after show. It is null when there is no presenter or no prices have
                    // loaded yet.
                    dialog.selectedCoin = coinListBean;
                }
            }

        } else {
            if (id != null && id == R.id.stroll_button) {
                // Closes only this screen, unlike the Back handling for REGISTPAY.
                finish();
            } else {
                if (id != null && id == R.id.cancel_button) {
                    // Passes the activation type and user on to the activation-code screen, then
                    // removes this screen from the stack.
                    Intent intent = new Intent(this, ActivitionCodeAct.class);
                    intent.putExtra("TYPE", this.activationType);
                    intent.putExtra("data", this.userBean);
                    startActivity(intent);
                    finish();
                } else {
                    if (id != null) {
                        id.intValue();
                    }
                }
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Only non-null views are cached, so a missing id is looked up again each time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    @Override
    public void initView() {
        this.setContentLayout(2131492931);
        TextView sureButton = (TextView) this._$_findCachedViewById(R.id.sure_button);
        AppUtils.setSafeClickListener(sureButton, this);
        TextView cancelButton = (TextView) this._$_findCachedViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(cancelButton, this);
        RelativeLayout rootLayout = (RelativeLayout) this._$_findCachedViewById(R.id.rlRoot);
        // The root layout shares this listener, but its id matches none of the handled branches.
        AppUtils.setSafeClickListener(rootLayout, this);
        TextView strollButton = (TextView) this._$_findCachedViewById(R.id.stroll_button);
        AppUtils.setSafeClickListener(strollButton, this);
        this.payDialog = new CoinPayDialog(this, this);
        Serializable activationtype = this.getIntent().getSerializableExtra("TYPE");
        if (activationtype != null) {
            // Casts only when the extra exists. A value of another type would throw
            // ClassCastException.
            this.activationType = (ActivationTypeEnumMode) activationtype;
        }

        this.userBean = (UserBean) this.getIntent().getSerializableExtra("data");
        // Built even when the user or activation type is null; the presenter receives those values
        // as they are.
        this.presenter = new RegisterPayPresenter((BaseActivity) this, this, this.activationType, this, this.userBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The slide transition is set before super.onCreate runs.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts only on a tracked, uncanceled key-up. REGISTPAY closes every activity, and any
        // other type closes only this one; super.onKeyUp still runs afterwards.
        if (keyCode == 4 && event != null && event.isTracking()) {
            if (!event.isCanceled()) {
                if (this.activationType == ActivationTypeEnumMode.REGISTPAY) {
                    ActivityStackKt.finishAll();
                } else {
                    this.finish();
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        RegisterPayPresenter pricePresenter = this.presenter;
        if (pricePresenter != null) {
            // Runs on each resume, including the return from payment, so the labels reflect the
            // latest prices.
            pricePresenter.loadRegisterPrices();
        }
    }

    @Override
    public View statusBarView() {
        // Returns no view, so no view is supplied for the status bar.
        return null;
    }
}
