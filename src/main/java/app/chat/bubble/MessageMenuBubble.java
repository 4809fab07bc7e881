/*
 * Used as a long-click listener, it keeps the pressed row's holder and shows the bubble anchored
 * to the pressed view. The delete text then calls onClick, which closes the bubble and removes the
 * message. Play errors become a toast.
 */
package app.chat.bubble;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xujiaji.happybubble.BubbleDialog;

import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemLongClickListener;
import app.model.chat.ChatMessage;
import app.util2.ToastRunnable;

/**
 * The menu bubble over a long-pressed chat message, offering to delete it. It is also the
 * listener of the voice message being played, held in holder.
 */
public final class MessageMenuBubble extends BubbleDialog implements ItemLongClickListener<ChatMessage>, OnPlayListener, View.OnClickListener {
    /**
     * Replaced on each long press; onClick reads it after the bubble closes.
     */
    public BaseViewHolder<ChatMessage> holder;

    public MessageMenuBubble(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TextView delete = new TextView(getContext());
        delete.setText("删除");
        // 10 dp in pixels; the vertical padding is half of it.
        int pad = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        delete.setPadding(pad, pad / 2, pad, pad / 2);
        delete.setOnClickListener(this);
        mAddView = delete;
        setPosition(Position.TOP);
        setTransParentBackground();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemLongClick(View view, BaseViewHolder<ChatMessage> holder) {
        this.holder = holder;
        setClickedView(view);
        show();
    }

    @Override
    public void onClick(View view) {
        dismiss();
        BaseViewHolder<ChatMessage> holder = this.holder;
        // The item is found by the holder's current data position. getItem gives null outside the
        // data, so a row already gone deletes nothing.
        ChatMessage item = holder != null ? holder.adapter.dataController.getItem(holder.getDataPosition()) : null;
        // Only items wrapping an IMMessage are deleted: first from the IM history, then as a row.
        if (item != null && item.any instanceof IMMessage) {
            NIMClient.getService(MsgService.class).deleteChattingHistory((IMMessage) item.any, false);
            holder.adapter.dataController.removeItem(holder.getDataPosition());
        }
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onError(String error) {
        // Posting to the main looper lets the toast show whatever thread reports the error.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(getContext(), error, 0));
    }
}
