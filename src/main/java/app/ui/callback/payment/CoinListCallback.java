/*
 * Delivers loaded coin list data as a single CoinListBean.
 */
package app.ui.callback.payment;

import com.braravel.potato.mvp.mode.user.coin.CoinListBean;

/**
 * description：项目回调
 */
public interface CoinListCallback {

    void onCoinListLoaded(CoinListBean data);
}
