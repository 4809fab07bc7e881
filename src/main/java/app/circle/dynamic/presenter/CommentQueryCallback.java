package app.circle.dynamic.presenter;

import com.braravel.potato.mvp.mode.circle.CommentListMode;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;

/**
 * Hands one page of a dynamic's comments to the panel, which groups them by top-level comment.
 */
public final class CommentQueryCallback extends BaseHttpCallback<CommentListMode> {
    public final CommentPanel panel;

    public CommentQueryCallback(LoadingView loading, CommentPanel panel) {
        super(loading, 0, null, 6);
        this.panel = panel;
    }

    @Override
    public void onSuccessData(CommentListMode data, int requestCode) {
        // A reply without data leaves the list as it is.
        if (data != null) {
            panel.onCommentListLoaded(data);
        }
    }
}
