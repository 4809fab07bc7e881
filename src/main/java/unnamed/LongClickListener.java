/*
 * Handles long presses. For kind 1 it forwards the pressed view and the captured BaseViewHolder to
 * the BaseAdapter's long-click listener, read at press time. Kind 0 ignores the press. Both kinds
 * return false, so the press is never reported as consumed.
 */
package unnamed;

import android.view.View;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.listener.ItemLongClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class LongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public LongClickListener(int i, Object owner,Object item) {
        this.kind = i;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View it) {
        // Kinds other than 0 and 1 throw from the default branch.
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                ItemLongClickListener listener = ((BaseAdapter)this.owner).itemLongClickListener;
                if (listener != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    listener.onItemLongClick(it, (BaseViewHolder)this.item);
                    return false;
                }
                return false;
            default:
                throw null;
        }
    }
}
