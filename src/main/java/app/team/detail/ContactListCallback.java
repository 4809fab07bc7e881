/*
 * Adapts the IM SDK callback for a list of strings to the holder's ListCallback. The listener is
 * read from the holder on every call, so a listener set later still receives the outcome. While it
 * is null, results are dropped silently.
 */
package app.team.detail;

import com.netease.nimlib.sdk.RequestCallback;

import java.util.List;

import app.ui.chat.async.ListCallback;

public final class ContactListCallback implements RequestCallback<List<String>> {
    public final CallbackHolder holder;

    public ContactListCallback(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
        ListCallback<List<String>> callback = this.holder.listener;
        if (callback != null) {
            callback.onException(exception);
        }
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int code) {
        ListCallback<List<String>> callback = this.holder.listener;
        if (callback != null) {
            callback.onFailed(code);
        }
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(List<String> param) {
        ListCallback<List<String>> callback = this.holder.listener;
        if (callback != null) {
            // Success is forwarded with fixed extra arguments, null and 1, alongside the list.
            callback.onSuccess(param, null, 1);
        }
    }
}
