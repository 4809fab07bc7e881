/*
 * Holds a signed-up user on a payment screen until the server reports the registration fee as
 * paid, then finishes login. onResume either fetches the price config, when no price entry is
 * held, or queries the pay status and renders the price texts. A status of 1 calls completeLogin.
 * A status of 0 opens the pay dialog once the user has pressed next. completeLogin saves the user,
 * signs in to the instant-messaging service, sets the push alias, opens MainActivity and closes
 * the login-flow screens.
 */
package com.braravel.potato.ui.activity.login;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.tool.ResFatherMode;
import com.braravel.potato.mvp.mode.user.coin.CoinListBean;
import com.braravel.potato.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import app.ui.banner.adapter.BannerImageAdapter;
import app.user.login.UserUtils;
import app.dialog.CoinPayDialog;
import app.dialog2.AccountResetDialog;
import app.dialog2.InvitationDialog;
import app.net.callback.BaseHttpCallback;
import app.ui.login.UserCallback;
import app.model.event.ErrorInfo;
import app.face.ConfigHolder;
import app.face.DialogManager;
import app.net.ApiClient;
import app.net.PushAliasTask;
import app.chat.send.LoginCallback;
import app.ui.observer.BaseActivity;
import app.ui.login.callback.PermissionDeniedCallback;
import app.ui.login.callback.PermissionGrantedCallback;
import app.ui.login.callback.RegPayPriceHandler;
import app.util2.ActivityStackKt;
import app.util2.AppUtils;
public final class RegPayActivity extends BaseActivity implements View.OnClickListener, UserCallback {
    /**
     * Caches views by id so repeated lookups skip findViewById; _$_clearFindViewByIdCache empties
     * it.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Set only in showPayInfo from the intent extra "data", so it stays null until a price is
     * shown; completeLogin guards each use against null.
     */
    public UserBean user;
    /**
     * Created in showPayInfo, so it is null until price info has been rendered; every show site
     * checks for null.
     */
    public CoinPayDialog payDialog;
    public InvitationDialog confirmDialog;
    public AccountResetDialog tipDialog;

    /**
     * The initial value 2 makes the first next-button click query the status instead of opening
     * the pay dialog; any other value, null included, opens the dialog directly.
     */
    public Integer payStatus = 2;

    public CoinListBean coinList;

    /**
     * Set only by a next-button click while payStatus is 2, so a later status of 0, or a failed
     * query, opens the pay dialog instead of staying silent.
     */
    public boolean waitingForPay;


    @Override
    public View statusBarView() {
        return null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        Map<Integer, View> cache = _$_findViewCache;
        View view = cache.get(viewId);
        // Misses are not cached, so a view absent now is looked up again on the next call.
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // coinList is taken from the held config in initView; when it is missing, the config
        // endpoint is fetched with RegPayPriceHandler instead of rendering prices here.
        if (coinList == null) {
            //获取网络参数 支付金额
            ApiClient.postDefaults$default(ApiClient.instance, "https://image.example/potato/other/config", null, null, new RegPayPriceHandler(this), false, 16);
        } else {
            String firstPayPrice = coinList.getMoney();
            Integer originalPrice = null;
            if (coinList != null) {
                originalPrice = coinList.getOriginal();
            }
            //查询是否支付了
            queryPayStatus();
            showPayInfo(firstPayPrice, originalPrice);
        }

    }

    @Override
    public void initView() {
        setContentLayout(2131492927);
        TextView nextButton = (TextView) _$_findCachedViewById(R.id.reg_next_button);
        AppUtils.setSafeClickListener(nextButton, this);
        TextView useCodeView = (TextView) _$_findCachedViewById(R.id.tvActivationUseCode);
        AppUtils.setSafeClickListener(useCodeView, this);
        ImageView closeView = (ImageView) _$_findCachedViewById(R.id.close);
        AppUtils.setSafeClickListener(closeView, this);
        tipDialog = new AccountResetDialog(this);
        confirmDialog = new InvitationDialog(this, this, this);
        ResFatherMode config = ConfigHolder.config;
        // Falls back to an empty ResFatherMode when no config is held, so coinList can still be
        // null and onResume then fetches the config.
        coinList = (config == null ? new ResFatherMode() : config).getRegisterPayPrices();

        // Three image resource ids shown by the banner, which advances every 3000 ms with a fade
        // transition.
        List<Integer> list = new ArrayList<>();
        list.add(2131624347);
        list.add(2131624348);
        list.add(2131624349);
        Banner banner = (Banner) _$_findCachedViewById(R.id.banner);
        banner.setAdapter(new BannerImageAdapter(list));
        banner.setPageTransformer(new AlphaPageTransformer());
        banner.setLoopTime(3000L);
    }


    @Override
    public void onUserLoaded(UserBean data) {
        completeLogin();
    }

    public static final int ZERO_CODE = 0;
    @Override
    public void onClick(View v) {
        // A null view maps to 0, which matches no case and falls to default.
        int viewId = v == null ? 0 : v.getId();
        switch (viewId) {
            case R.id.reg_next_button:
                // Example: on the first click payStatus is 2, so the status is queried with
                // waitingForPay set; if the server answers 0, onSuccessData opens the dialog, and
                // the next click opens it directly because 0 is not 2.
                if (payStatus == null || payStatus != 2) {
                    if (payDialog != null) {
                        CoinListBean selected = coinList;
                        payDialog.show();
                        payDialog.selectedCoin = selected;
                    }
                } else {
                    waitingForPay = true;
                    queryPayStatus();
                }
                // Requests READ_PHONE_STATE on every next-button click, whichever branch ran
                // above; the granted and denied callbacks are shared singleton instances.
                RuntimeOption runtimeOption = AndPermission.with(this).runtime();
                PermissionRequest permissionRequest = runtimeOption.permission(new String[]{Manifest.permission.READ_PHONE_STATE});
                PermissionRequest request = permissionRequest;
                request.onGranted(PermissionGrantedCallback.instance);
                request.onDenied(PermissionDeniedCallback.instance);
                request.start();
                break;
            case R.id.tvActivationUseCode:
                if (confirmDialog != null) {
                    confirmDialog.show();
                }
                break;
            case R.id.close:
                if (tipDialog != null) {
                    tipDialog.show();
                }
                break;
            default:
                break;
        }
    }

    public final void queryPayStatus() {
        JSONObject object = new JSONObject();
        object.put("payNo", "");
        ApiClient.postDefaults$default(ApiClient.instance, "https://image.example/potato/pay/getStatus", object, null, new BaseHttpCallback<Integer>(this, 0, null, 6) {
            @Override
            public void onSuccessData(Integer data, int errorCode) {
                // Any value other than 1 or 0 is only stored; it opens nothing and completes
                // nothing.
                payStatus = (Integer) data;
                if (payStatus != null && payStatus == 1) {
                    completeLogin();
                } else {
                    if (payStatus != null && payStatus == 0 && waitingForPay) {
                        if (payDialog != null) {
                            CoinListBean payDiaVal = coinList;
                            payDialog.show();
                            payDialog.selectedCoin = payDiaVal;
                        }
                    }
                }
            }

            @Override
            public void showToast(String str) {
                payStatus = 0;
                if (waitingForPay) {
                    if (payDialog != null) {
                        CoinListBean payDiaVal = coinList;
                        payDialog.show();
                        payDialog.selectedCoin = payDiaVal;
                    }
                }
            }
        }, false, 16);

    }


    /**
     * The dialog is created before the intent is read, so it exists even when the "data" extra is
     * missing; in that case the method returns without setting user or the tips text.
     */
    public final void showPayInfo(String firstPayPrice, Integer originalPrice) {
        ((TextView) _$_findCachedViewById(R.id.reg_next_button)).setText("支付" + firstPayPrice + "元，立即激活");
        payDialog = new CoinPayDialog(this, this);
        UserBean serializableExtra = (UserBean) getIntent().getSerializableExtra("data");
        if (serializableExtra == null) {
            return;
        }
        user = serializableExtra;
        String remindText = " 为打造纯净的社交圈子，杜绝垃圾信息电信欺诈！给用户提供私密社交空间！部分功能需付费" + originalPrice + "元解锁，限时特价" + firstPayPrice + "元永久解锁";
        ((TextView) _$_findCachedViewById(R.id.tvActivationtips)).setText(remindText);
    }

    /**
     * The order matters: the user is marked logged in and saved before the IM login, push alias
     * and navigation, and the login-flow activities are finished after MainActivity is started.
     */
    public final void completeLogin() {
        if (user != null) {
            user.setLogin(true);
        }

        UserUtils.Companion companion = UserUtils.Companion;
        companion.getUserUtils(this).saveUser(user);

        String accId = user != null ? user.getImUserId() : null;
        String token = user != null ? user.getImUserSig() : null;

        // The IM account id is lowercased before it is put into LoginInfo; a null user passes a
        // null id and token.
        if (accId != null) {
            String lowerCase = accId.toLowerCase();
            accId = lowerCase;
        }

        LoginInfo info = new LoginInfo(accId,token);
        Log.e("==``", "开始登录");
        NIMClient.getService(AuthService.class).login(info).setCallback(new LoginCallback());

        // The new-user flag is true only when getPushNewUserInfo returns 1; a null user yields 0
        // and so false.
        PushAliasTask.instance.setAlias(user != null ? user.getPushUserId() : null, (user != null ? user.getPushNewUserInfo() : 0) == 1);

        // Lazily creates the shared DialogManager so scheduleHintCheck always has an instance.
        if (DialogManager.instance == null) {
            DialogManager.instance = new DialogManager();
        }
        DialogManager dialogManager = DialogManager.instance;
        if (dialogManager != null) {
            dialogManager.scheduleHintCheck();
        }

        EventBus eventBus = EventBus.getDefault();
        eventBus.post(new ErrorInfo(8));
        startActivity(new Intent(this, MainActivity.class));
        // Closes the registration and login screens left on the stack, so backing out of
        // MainActivity does not return to them.
        ActivityStackKt.finishActivity(RegStep1Act.class);
        ActivityStackKt.finishActivity(RegStep2Act.class);
        ActivityStackKt.finishActivity(ForgetPassAct.class);
        ActivityStackKt.finishActivity(LoginIndexAct.class);
        ActivityStackKt.finishActivity(LoginAct.class);
        finish();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a back-key release that was tracked and not canceled finishes every activity
        // instead of just this one; super.onKeyUp still runs in all cases.
        boolean i = keyCode == KeyEvent.KEYCODE_BACK && event != null ?
                event.isTracking() : false;
        if (i && !event.isCanceled()) {
            ActivityStackKt.finishAll();
        }
        return super.onKeyUp(keyCode, event);
    }
}
