/*
 * Forwards a view click, with the BaseViewHolder captured at construction, to a listener held by a
 * BaseAdapter. The adapter's listener field is read on every click, so a listener set after
 * binding still gets later clicks. A null listener makes the click a no-op.
 */
package unnamed;

import android.view.View;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches a click to one of the adapter's listeners: kind 0 uses itemClickListener and kind 1
 * uses itemChildClickListener.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to BaseAdapter on each click, so it must be one; item must likewise be a
     * BaseViewHolder.
     */
    public final Object owner;
    public final Object item;

    public ClickListener(int i, Object owner,Object item) {
        this.kind = i;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        // Kinds other than 0 and 1 throw from the default branch.
        switch (this.kind) {
            case 0:
                ItemClickListener listener = ((BaseAdapter)this.owner).itemClickListener;
                if (listener != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    listener.onItemClick(it, (BaseViewHolder)this.item);
                    return;
                }
                return;
            case 1:
                ItemChildClickListener childListener = ((BaseAdapter)this.owner).itemChildClickListener;
                if (childListener != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    childListener.onItemChildClick(it, (BaseViewHolder)this.item);
                }

                return;
            default:
                throw null;
        }
    }
}
