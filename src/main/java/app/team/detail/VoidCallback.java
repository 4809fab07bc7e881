/*
 * Forwards all three outcomes of a Void IM request to the holder's listener. The listener is read
 * from the holder on each call. Success carries fixed extra arguments null and 0.
 */
package app.team.detail;

import com.netease.nimlib.sdk.RequestCallback;

public final class VoidCallback implements RequestCallback<Void> {
    public final SelectContactHolder holder;

    public VoidCallback(SelectContactHolder holder) {
        this.holder = holder;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onException(Throwable exception) {
        this.holder.listener.onException(exception);
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onFailed(int code) {
        this.holder.listener.onFailed(code);
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public void onSuccess(Void param) {
        this.holder.listener.onSuccess(param, null, 0);
    }
}
