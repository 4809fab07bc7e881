/*
 * Loads the register-pay price into RegPayActivity. On a non-null reply it stores
 * getRegisterPayPrices() in the activity's coinList and reads the money string and the original
 * value from it. It then starts the activity's pay-status query and shows the price. A null reply
 * shows a data-error toast instead.
 */
package app.ui.login.callback;

import com.braravel.potato.mvp.mode.tool.ResFatherMode;
import com.braravel.potato.mvp.mode.user.coin.CoinListBean;
import com.braravel.potato.ui.activity.login.RegPayActivity;

import app.net.callback.BaseHttpCallback;

/**
 * 获取注册付费价格回调
 */
public final class RegPayPriceHandler extends BaseHttpCallback<ResFatherMode> {
    public final RegPayActivity activity;

    @Override
    public void onSuccessData(ResFatherMode data, int flag) {
        ResFatherMode resFatherMode = (ResFatherMode) data;
        if (resFatherMode != null) {
            this.activity.coinList = resFatherMode.getRegisterPayPrices();
            String show = null;
            CoinListBean coinListBean = this.activity.coinList;
            if (coinListBean != null) {
                show = coinListBean.getMoney();
            }
            // If no price entry came back, both show and original stay null, and showPayInfo
            // receives two nulls.
            Integer original = null;
            CoinListBean coinListBean2 = this.activity.coinList;
            if (coinListBean2 != null) {
                original = Integer.valueOf(coinListBean2.getOriginal());
            }

            // The status query starts before the price is displayed.
            this.activity.queryPayStatus();
            activity.showPayInfo(show, original);
        } else {
            showToast("数据异常");
        }
    }

    public RegPayPriceHandler(RegPayActivity act) {
        super(null, 0, null, 7);
        this.activity = act;
    }
}
