package app.team.detail;

import java.util.List;

import app.base.web.callback.LoadingView;
import app.ui.chat.async.ListCallback;

/**
 * Fields are mutable, and callbacks read listener when a result arrives, so reassigning it
 * redirects later results.
 */
public final class CallbackHolder {
    public ListCallback<List<String>> listener;
    public LoadingView baseView;

    public CallbackHolder(ListCallback<List<String>> listener, LoadingView baseView) {
        this.listener = listener;
        this.baseView = baseView;
    }
}
