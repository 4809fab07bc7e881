/*
 * Reports either a chosen boxed index or a cancel that carries no index.
 */
package app.ui.callback;

/**
 * description：可取消项目回调
 */
public interface CancelableIndexCallback {

    void onIndexSelected(Integer index);

    void onCancel();
}
