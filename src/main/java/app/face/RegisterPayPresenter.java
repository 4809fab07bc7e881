/*
 * Drives the registration-payment step for one activity: it gets the register price, reports it
 * through the LoginCallback and asks the server for the payment status. Status 1 finishes the
 * activity, either after completing login (REGISTPAY activation) or after marking the stored user
 * as paid. Status 0 or an error opens the CoinPayDialog with the price preselected when
 * registerFlag is set. payStatus and registerPayPrices are shared between these calls and their
 * asynchronous callbacks.
 */
package app.face;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.enummode.ActivationTypeEnumMode;
import com.braravel.potato.mvp.mode.tool.ResFatherMode;
import com.braravel.potato.mvp.mode.user.coin.CoinListBean;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.login.ForgetPassAct;
import com.braravel.potato.ui.activity.login.LoginAct;
import com.braravel.potato.ui.activity.login.LoginIndexAct;
import com.braravel.potato.ui.activity.login.RegStep1Act;
import com.braravel.potato.ui.activity.login.RegStep2Act;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.net.callback.BaseHttpCallback;
import app.ui.callback.login.LoginCallback;
import app.user.login.UserUtils;
import app.dialog.CoinPayDialog;
import app.net.ApiClient;
import app.net.PushAliasTask;
import app.util2.ActivityStackKt;
import app.base.web.callback.LoadingView;
import app.util.text.AppHelpers;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class RegisterPayPresenter {
    public final Activity activity;
    /**
     * May be null, since the constructor does not check it; a null type takes the non-REGISTPAY
     * branch.
     */
    public final ActivationTypeEnumMode activationType;
    public final LoginCallback activiteListener;
    public final LoadingView baseImpl;
    public CoinPayDialog payDialog;
    /**
     * Starts at 2, which is neither 1 nor 0, so nothing is triggered until a status response or
     * error arrives.
     */
    public Integer payStatus;
    /**
     * Set by every checkPayStatus call and read when the response arrives; true lets a status-0 or
     * error result open the pay dialog.
     */
    public boolean registerFlag;
    public CoinListBean registerPayPrices;
    /**
     * Not null-checked. In the REGISTPAY branch, a null bean gives a null IM account, null push id
     * and a false push flag.
     */
    public final UserBean userBean;

    public RegisterPayPresenter(Activity activity2, LoadingView loadingView, ActivationTypeEnumMode activationTypeEnumMode, LoginCallback loginCallback, UserBean userBean2) {
        Intrinsics.checkNotNullParameter(activity2, "activity");
        Intrinsics.checkNotNullParameter(loadingView, "baseImpl");
        Intrinsics.checkNotNullParameter(loginCallback, "activiteListener");
        this.activity = activity2;
        this.baseImpl = loadingView;
        this.activationType = activationTypeEnumMode;
        this.activiteListener = loginCallback;
        this.userBean = userBean2;
        this.payStatus = 2;
        // Built once per presenter and reused by every result that opens the pay dialog.
        this.payDialog = new CoinPayDialog(activity2, loadingView);
    }

    /**
     * Prefers the price in ConfigHolder.config and fetches the config again only when that price
     * is missing. Both paths report money and original and call checkPayStatus with the last
     * registerFlag. The cached path checks the status first; the fetched path reports first.
     */
    public final void loadRegisterPrices() {
        String money;
        Integer num;
        ResFatherMode config = ConfigHolder.config;
        if (config == null) {
            config = new ResFatherMode();
        }
        this.registerPayPrices = config.getRegisterPayPrices();
        if (this.registerPayPrices == null) {
            // The response is read only for its prices, which go into registerPayPrices;
            // ConfigHolder.config is left as it was.
            ApiClient.postDefaults$default(ApiClient.instance, "https://cdn.example/app/other/config", null, null, new BaseHttpCallback<ResFatherMode>(null, 0, null, 7) {
                @Override
                public void onSuccessData(ResFatherMode obj, int i) {
                    ResFatherMode resFatherMode = (ResFatherMode) obj;
                    if (resFatherMode != null) {
                        RegisterPayPresenter.this.registerPayPrices = resFatherMode.getRegisterPayPrices();
                        // original is boxed as Integer, so a missing price reports both values as
                        // null.
                        RegisterPayPresenter.this.activiteListener.onLoginResult(RegisterPayPresenter.this.registerPayPrices != null ? RegisterPayPresenter.this.registerPayPrices.getMoney() : null, RegisterPayPresenter.this.registerPayPrices != null ? Integer.valueOf(RegisterPayPresenter.this.registerPayPrices.getOriginal()) : null);
                        RegisterPayPresenter.this.checkPayStatus(RegisterPayPresenter.this.registerFlag);
                        return;
                    }
                    showToast("数据异常");
                }
            }, false, 16);
            return;
        }
        LoginCallback loginCallback = this.activiteListener;
        CoinListBean coinListBean = this.registerPayPrices;
        if (coinListBean != null) {
            money = coinListBean.getMoney();
        } else {
            money = null;
        }
        CoinListBean coinListBean2 = this.registerPayPrices;
        if (coinListBean2 != null) {
            num = Integer.valueOf(coinListBean2.getOriginal());
        } else {
            num = null;
        }
        checkPayStatus(this.registerFlag);
        loginCallback.onLoginResult(money, num);
    }

    /**
     * Records z in registerFlag, then posts a status query. The reply arrives in onSuccessData,
     * and showToast calls on this callback go to the override below.
     */
    public final void checkPayStatus(boolean z) {
        JSONObject jSONObject = new JSONObject();
        this.registerFlag = z;
        jSONObject.put("payNo", (Object) "");
        ApiClient.postDefaults$default(ApiClient.instance, "https://cdn.example/app/pay/getStatus", jSONObject, null, new BaseHttpCallback<Integer>(null, 0, null, 7) {
            @Override
            public void onSuccessData(Integer obj, int i) {
                RegisterPayPresenter.this.payStatus = (Integer) obj;
                Integer num = RegisterPayPresenter.this.payStatus;
                // Status 1 completes the step: the user data is saved and the activity finishes on
                // both branches.
                if (num != null && num.intValue() == 1) {
                    if (RegisterPayPresenter.this.activationType == ActivationTypeEnumMode.REGISTPAY) {
                        UserBean userBean = RegisterPayPresenter.this.userBean;
                        if (userBean != null) {
                            // The bean is flagged as logged in before saveUser, so the stored copy
                            // carries the flag.
                            userBean.setLogin(true);
                        }
                        UserUtils.Companion.getUserUtils(RegisterPayPresenter.this.activity).saveUser(RegisterPayPresenter.this.userBean);
                        UserBean userBean2 = RegisterPayPresenter.this.userBean;
                        String str = null;
                        String imUserId = userBean2 != null ? userBean2.getImUserId() : null;
                        UserBean userBean3 = RegisterPayPresenter.this.userBean;
                        String imUserSig = userBean3 != null ? userBean3.getImUserSig() : null;
                        if (imUserId != null) {
                            // The IM account id is lower-cased before the NIM login; a null id
                            // stays null.
                            str = imUserId.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toLowerCase()");
                        }
                        LoginInfo loginInfo = new LoginInfo(str, imUserSig);
                        Log.e("==``", "开始登录");
                        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new app.chat.send.LoginCallback());
                        PushAliasTask instance = PushAliasTask.instance;
                        UserBean userBean4 = RegisterPayPresenter.this.userBean;
                        String pushUserId = userBean4 != null ? userBean4.getPushUserId() : null;
                        UserBean userBean5 = RegisterPayPresenter.this.userBean;
                        // The second argument is true only when pushNewUserInfo is exactly 1.
                        instance.setAlias(pushUserId, userBean5 != null && userBean5.getPushNewUserInfo() == 1);
                        // DialogManager is created lazily here; scheduleHintCheck still returns
                        // early unless its enabled flag is set.
                        if (DialogManager.instance == null) {
                            DialogManager.instance = new DialogManager();
                        }
                        DialogManager instance2 = DialogManager.instance;
                        if (instance2 != null) {
                            instance2.scheduleHintCheck();
                        }
                        Activity activity = RegisterPayPresenter.this.activity;
                        AppHelpers.postCustomEvent(8, EventBus.getDefault());
                        if (activity != null) {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                        }
                        // Finishes each listed login and registration screen class after
                        // MainActivity has been started.
                        ActivityStackKt.finishActivity(RegStep1Act.class);
                        ActivityStackKt.finishActivity(RegStep2Act.class);
                        ActivityStackKt.finishActivity(ForgetPassAct.class);
                        ActivityStackKt.finishActivity(LoginIndexAct.class);
                        ActivityStackKt.finishActivity(LoginAct.class);
                    } else {
                        // Other activation types: the stored login user gets registerPay set to 1,
                        // then activationType is handed to EventBus.getDefault().post. Both branches finish the
                        // presenter's activity.
                        UserUtils userUtils = UserUtils.Companion.getUserUtils(RegisterPayPresenter.this.activity);
                        UserBean loginUser = userUtils.getLoginUser();
                        if (loginUser != null) {
                            loginUser.setRegisterPay(1);
                        }
                        userUtils.saveUser(loginUser);
                        EventBus.getDefault().post(RegisterPayPresenter.this.activationType);
                    }
                    RegisterPayPresenter.this.activity.finish();
                    return;
                }
                // Status 0 opens the pay dialog only when registerFlag is set; any other value,
                // such as the initial 2 or null, does nothing.
                Integer num2 = RegisterPayPresenter.this.payStatus;
                if (num2 != null && num2.intValue() == 0 && RegisterPayPresenter.this.registerFlag) {
                    CoinPayDialog coinPayDialog = RegisterPayPresenter.this.payDialog;
                    CoinListBean coinListBean = RegisterPayPresenter.this.registerPayPrices;
                    if (coinPayDialog != null) {
                        coinPayDialog.show();
                        coinPayDialog.selectedCoin = coinListBean;
                    }
                }
            }

            // Treats every toast on this callback as status 0: payStatus becomes 0, and with
            // registerFlag set the pay dialog opens with the price preselected, as in the status-0
            // case.
            @Override
            public void showToast(String str) {
                Intrinsics.checkNotNullParameter(str, "str");
                RegisterPayPresenter.this.payStatus = 0;
                if (RegisterPayPresenter.this.registerFlag) {
                    CoinPayDialog coinPayDialog = RegisterPayPresenter.this.payDialog;
                    CoinListBean coinListBean = RegisterPayPresenter.this.registerPayPrices;
                    if (coinPayDialog != null) {
                        coinPayDialog.show();
                        coinPayDialog.selectedCoin = coinListBean;
                    }
                }
            }
        }, false, 16);
    }
}
