/*
 * One no-argument method signals that the comment list is empty.
 */
package app.ui.callback.circle;

/**
 * description：评论空回调
 */
public interface CommentEmptyCallback {

    void onCommentEmpty();
}
