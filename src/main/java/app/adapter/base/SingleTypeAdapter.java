/*
 * Adapter that inflates one layout for every data row, leaving negative view types to the data
 * controller's header, footer and empty rows.
 */
package app.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import kotlin.jvm.internal.Intrinsics;

public abstract class SingleTypeAdapter<T> extends BaseAdapter<T> {

    public final int layoutId;

    public SingleTypeAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemViewType(int headPosition, int position) {
        // Each data row reports its data index as its type: 2 header rows and position 5 give type
        // 3. This is never negative, so creation inflates layoutId.
        return position - headPosition;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, footer and empty rows have negative types and hold their own views.
        if (viewType < 0) return dataController.createFixedHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BaseViewHolder<T>(this, view);
    }
}
