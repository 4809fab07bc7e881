/*
 * Binds each page of an emoji grid. The item is a list of entries handed whole to one
 * ItemEmojiView, together with the averageNumber value, a total cell count and the chat callback
 * given at construction.
 */
package app.message.adapter;

import com.braravel.potato.view.im.ItemEmojiView;

import java.util.List;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.ui.chat.ChatCallback;
import app.view.binding.ItemView;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiListAdapter extends SingleTypeAdapter {
    public final ChatCallback emojiListener;
    public int rowCount = 3;
    /**
     * averageNumber copies rowCount when the instance is built, so both start at 3, and later
     * writes to rowCount do not change averageNumber.
     */
    public int averageNumber = this.rowCount;

    public EmojiListAdapter(ChatCallback emojiListener) {
        super(2131493075);
        Intrinsics.checkNotNullParameter(emojiListener, "emojiListener");
        this.emojiListener = emojiListener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        List data = (List) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "item");
        // The same view id is looked up four times, and each step is skipped on its own when the
        // view is missing.
        ItemView itemView = (ItemEmojiView) holder.findView(2131296653);
        if (itemView != null) {
            itemView.setAjItemAverageNumber(this.averageNumber);
        }
        ItemEmojiView emojiView = (ItemEmojiView) holder.findView(2131296653);
        if (emojiView != null) {
            // The total is the product of the two fields, 3 × 3 = 9 by default.
            emojiView.setAllSize(this.averageNumber * this.rowCount);
        }
        ItemEmojiView listenerView = (ItemEmojiView) holder.findView(2131296653);
        if (listenerView != null) {
            listenerView.setEmojiListener(this.emojiListener);
        }
        ItemView dataView = (ItemEmojiView) holder.findView(2131296653);
        if (dataView != null) {
            dataView.setData(data);
        }
    }
}
