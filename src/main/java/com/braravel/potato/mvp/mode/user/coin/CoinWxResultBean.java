package com.braravel.potato.mvp.mode.user.coin;

/**
 * 微信支付相关
 */
public class CoinWxResultBean {
    /**
     * Public fields with no accessors, read and written directly.
     */
    public String originalAccount;
    public String wxCellMiniPath;
}
