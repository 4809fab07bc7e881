/*
 * One no-argument method tells the implementer a comment was deleted.
 */
package app.ui.callback.circle;

/**
 * description：评论删除回调
 */
public interface CommentDeleteCallback {

    void onCommentDeleted();
}
