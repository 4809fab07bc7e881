/*
 * Reports a saved record as a long time, a string stadium id and an item name.
 */
package app.ui.callback.user;

/**
 * description：录入提交回调
 */
public interface RecordCallback {

    void onRecordSaved(long time, String stadiumId, String itemName);
}
