/*
 * Holds a coin balance together with a list of coin records, as a serializable value object that
 * has plain getters and setters and no logic of its own.
 */
package com.braravel.potato.mvp.mode.user.coin;

import com.braravel.potato.mvp.mode.tool.ListMode;

import java.io.Serializable;

public class CoinConsumptionBean implements Serializable {
    private int balance;
    /**
     * The elements are CoinRecordChildListBean entries, and the field stays null until
     * setRecordList is called.
     */
    private ListMode<CoinRecordChildListBean> recordList;

    public int getBalance() {
        return balance;
    }

    public ListMode<CoinRecordChildListBean> getRecordList() {
        return recordList;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setRecordList(ListMode<CoinRecordChildListBean> recordList) {
        this.recordList = recordList;
    }
}
