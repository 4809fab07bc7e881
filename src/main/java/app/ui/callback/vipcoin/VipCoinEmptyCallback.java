/*
 * One no-argument method signals that the VIP coin data is empty.
 */
package app.ui.callback.vipcoin;

/**
 * description：vip回调
 */
public interface VipCoinEmptyCallback {

    void onVipCoinEmpty();
}
