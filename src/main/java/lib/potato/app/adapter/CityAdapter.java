package lib.potato.app.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.AddressBean;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Area names of the resident-city picker; the screen moves the highlight with setItemBackground.
 */
public final class CityAdapter extends SingleTypeAdapter<AddressBean> {
    /**
     * -1 until a row is tapped, so no row starts highlighted.
     */
    public int selectedPosition = -1;

    public CityAdapter() {
        super(R.layout.item_address);
    }

    @Override
    public void convert(BaseViewHolder<AddressBean> holder, AddressBean item, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.name, item.getName());
    }

    /**
     * Paints the row at this data position, if it is on screen, with the colour resource.
     */
    public final void setItemBackground(RecyclerView recyclerView, int position, int colorRes) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position + dataController.getHeadCount());
        if (holder != null) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), colorRes));
        }
    }
}
