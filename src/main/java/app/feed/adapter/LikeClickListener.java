/*
 * Sends a like toggle for one comment when its like button is clicked. The request body carries
 * the comment id and the target state: 0 when the status is 1 now, and 1 otherwise. On success, a
 * LikeCallback applies the same change to the local comment.
 */
package app.feed.adapter;

import android.view.View;

import app.net.ApiClient;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.mvp.mode.circle.CommentMode;

import kotlin.jvm.internal.Intrinsics;

public final class LikeClickListener implements View.OnClickListener {
    public final CommentMode commentMode;
    public final CommentAdapter adapter;

    @Override
    public final void onClick(View view) {
        CommentMode mode = this.commentMode;
        CommentAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(mode, "$commentMode");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", mode.getId());
        jSONObject.put("state", mode.getLikeStatus() == 1 ? 0 : 1);
        ApiClient.instance.put("https://image.example/potato/friendsDynamicComment/like", jSONObject, new LikeCallback(mode, adapter));
    }

    public LikeClickListener(CommentMode mode, CommentAdapter adapter) {
        this.commentMode = mode;
        this.adapter = adapter;
    }
}
