package app.feed.adapter;

import app.net.callback.BaseHttpCallback;

import com.braravel.potato.mvp.mode.circle.CommentMode;


public final class LikeCallback extends BaseHttpCallback<Integer> {
    public final CommentMode commentMode;
    public final CommentAdapter adapter;

    @Override
    // app.net.callback.BaseHttpCallback
    public void onSuccessData(Integer data, int code) {
        Integer num = (Integer) data;
        // This mirrors the request built in LikeClickListener. Status 1 becomes 0 with one like
        // removed, and anything else becomes 1 with one like added. The adapter is then told that its
        // data changed.
        if (this.commentMode.getLikeStatus() == 1) {
            this.commentMode.setLikeStatus(0);
            this.commentMode.setLikes(this.commentMode.getLikes() - 1);
        } else {
            this.commentMode.setLikeStatus(1);
            this.commentMode.setLikes(this.commentMode.getLikes() + 1);
        }
        this.adapter.notifyDataChanged();
    }

    public LikeCallback(CommentMode commentMode, CommentAdapter adapter) {
        super(null, 0, null, 7);
        this.commentMode = commentMode;
        this.adapter = adapter;
    }
}
