/*
 * Reports an async load through prepare, success, exception and failed-code hooks.
 */
package app.ui.chat.async;

public interface ListCallback<T> {
    void onPrepare();

    void onSuccess(T t, String msg, Integer mode);

    void onException(Throwable exception);

    void onFailed(int errorCode);


}
