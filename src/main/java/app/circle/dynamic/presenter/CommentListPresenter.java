/*
 * Callback for a comment list request. A non-null response body goes to the optional
 * CommentListCallback, and a null body produces an error toast through the inherited showToast.
 */
package app.circle.dynamic.presenter;

import com.braravel.potato.mvp.mode.circle.CommentListMode;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.circle.CommentListCallback;

public final class CommentListPresenter extends BaseHttpCallback<CommentListMode> {

    public final CommentListCallback commentListener;

    public CommentListPresenter( LoadingView listener,  CommentListCallback commentListener) {
        super(listener, 0, (String)null, 6);
        this.commentListener = commentListener;
    }

    @Override
    public void onSuccessData(CommentListMode data, int code) {
        if(data == null) {
            this.showToast("\u6570\u636e\u5f02\u5e38");
        } else {
            CommentListCallback commentlistcallback;
            // The listener may be null; in that case the loaded list is dropped without notice.
            if((commentlistcallback = this.commentListener) != null) {
                commentlistcallback.onCommentListLoaded(data);
            }
        }

    }
}
