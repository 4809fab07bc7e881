package app.ui.chat.async;

import com.braravel.potato.mvp.mode.im.DrawerOpTypeMode;

/**
 * Reports an operation's outcome through three hooks, success data, a failure code or an
 * exception, each tagged with the DrawerOpTypeMode it belongs to.
 */
public interface ResultCallback<T> {

    void onSuccess(DrawerOpTypeMode typeMode, T data, String msg, int mode);

    void onFailed(DrawerOpTypeMode typeMode, int errorCode);

    void onException(DrawerOpTypeMode typeMode, Throwable exception);

}
