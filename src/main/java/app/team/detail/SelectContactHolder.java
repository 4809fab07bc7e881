package app.team.detail;

import app.base.web.callback.LoadingView;
import app.ui.chat.async.ListCallback;
import t.r.b.Intrinsics;

/**
 * Shared with VoidCallback, which reads listener at delivery time without a null check.
 */
public final class SelectContactHolder {
    public ListCallback<Void> listener;
    public LoadingView baseView;

    public SelectContactHolder(ListCallback<Void> selectContactListener, LoadingView baseImpl) {
        Intrinsics.e(selectContactListener, "selectContactListener");
        Intrinsics.e(baseImpl, "baseImpl");
        this.listener = selectContactListener;
        this.baseView = baseImpl;
    }
}
