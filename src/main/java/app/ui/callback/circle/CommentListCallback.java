/*
 * Delivers a loaded CommentListMode to the implementer in a single call.
 */
package app.ui.callback.circle;

import com.braravel.potato.mvp.mode.circle.CommentListMode;

/**
 * description：评论列表回调
 */
public interface CommentListCallback {

    void onCommentListLoaded(CommentListMode mode);
}
