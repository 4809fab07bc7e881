/*
 * Binds each page of a grid of ChatItem entries. The item is a list passed whole to one
 * ItemMoreView, along with the averageNumber value and the binder supplied at construction.
 */
package app.message.adapter;

import com.braravel.potato.view.im.ItemMoreView;

import java.util.List;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.model.chat.ChatItem;
import app.view.binding.ItemBinder;
import app.view.binding.ItemView;

import kotlin.jvm.internal.Intrinsics;

public final class MoreListAdapter extends SingleTypeAdapter {
    public final ItemBinder<ChatItem> listener;
    /**
     * Never assigned in this class, so it stays 0 unless a caller sets it before binding; convert
     * passes it on every bind.
     */
    public int averageNumber;

    public MoreListAdapter(ItemBinder<ChatItem> listener) {
        super(2131493083);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        List data = (List) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(data, "item");
        // The same view id is looked up three times, and each step is skipped on its own when the
        // view is missing.
        ItemView averageView = (ItemMoreView) holder.findView(2131296874);
        if (averageView != null) {
            averageView.setAjItemAverageNumber(this.averageNumber);
        }
        ItemView listenerView = (ItemMoreView) holder.findView(2131296874);
        if (listenerView != null) {
            listenerView.setListener(this.listener);
        }
        ItemView dataView = (ItemMoreView) holder.findView(2131296874);
        if (dataView != null) {
            dataView.setData(data);
        }
    }
}
