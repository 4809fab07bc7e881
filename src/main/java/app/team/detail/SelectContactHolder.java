package app.team.detail;

import app.base.web.callback.LoadingView;
import app.ui.chat.async.ListCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared with VoidCallback, which reads listener at delivery time without a null check.
 */
public final class SelectContactHolder {
    public ListCallback<Void> listener;
    public LoadingView baseView;

    public SelectContactHolder(ListCallback<Void> selectContactListener, LoadingView baseImpl) {
        Intrinsics.checkNotNullParameter(selectContactListener, "selectContactListener");
        Intrinsics.checkNotNullParameter(baseImpl, "baseImpl");
        this.listener = selectContactListener;
        this.baseView = baseImpl;
    }
}
