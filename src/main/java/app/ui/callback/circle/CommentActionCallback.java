/*
 * Reports a comment action as an int type, text content and boxed position.
 */
package app.ui.callback.circle;

/**
 * description：圈子动态评论回调
 */
public interface CommentActionCallback {

    void onCommentAction(int type, String content, Integer position);
}
