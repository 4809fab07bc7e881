/*
 * Callbacks that a host implements to show loading, success and error states for web content.
 */
package app.base.web.callback;

public interface LoadingView {
    void disLoading();

    void loadSuc();

    void showError();

    void showLoading(String text);
}
