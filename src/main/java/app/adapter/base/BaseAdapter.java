package app.adapter.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.ItemClickListener;
import app.adapter.listener.ItemLongClickListener;
import app.adapter.manager.DataController;
import unnamed.ClickListener;
import unnamed.LongClickListener;

/**
 * Adapter of the paging lists: rows are the header views, then the data (or the empty view while
 * there is none), then the footer views, all kept by dataController. Subclasses bind one data row
 * in convert with its data position.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    public final DataController<T> dataController = new DataController<>(this);

    public ItemClickListener<T> itemClickListener;

    public ItemChildClickListener<T> itemChildClickListener;

    public ItemLongClickListener<T> itemLongClickListener;

    private int[] childClickIds = new int[0];

    private int[] childLongClickIds = new int[0];

    /**
     * View type of a data row; headPosition is the header count, position the adapter position.
     */
    public abstract int getItemViewType(int headPosition, int position);

    public abstract void convert(BaseViewHolder<T> holder, T data, int position);

    /**
     * Clicks on these child views of a row go to listener instead of the row's item click.
     */
    public final void setChildClickListener(ItemChildClickListener<T> listener, @IdRes int... ids) {
        this.itemChildClickListener = listener;
        this.childClickIds = ids;
    }

    public final void setChildLongClickListener(ItemLongClickListener<T> listener, @IdRes int... ids) {
        this.itemLongClickListener = listener;
        this.childLongClickIds = ids;
    }

    /**
     * The holder of a data position while it is laid out, else null.
     */
    @SuppressWarnings("unchecked")
    public final BaseViewHolder<T> getViewHolder(RecyclerView recyclerView, int position) {
        return (BaseViewHolder<T>) recyclerView.findViewHolderForLayoutPosition(dataController.getHeadCount() + position);
    }

    @Override
    public int getItemCount() {
        return dataController.getTotalCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int fixedType = dataController.getFixedViewType(position);
        return fixedType != 0 ? fixedType : getItemViewType(dataController.getHeadCount(), position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int dataPosition = position - dataController.getHeadCount();
        // Header, footer and empty rows show their own view and take no data.
        if (holder.getItemViewType() < 0) return;
        holder.itemView.setOnClickListener(new ClickListener(0, this, holder));
        for (int id : childClickIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) child.setOnClickListener(new ClickListener(1, this, holder));
        }
        for (int id : childLongClickIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) child.setOnLongClickListener(new LongClickListener(1, this, holder));
        }
        convert(holder, dataController.datas.get(dataPosition), dataPosition);
    }
}
