/*
 * Shows a list of addresses as one row each and highlights the row whose position equals
 * selectedIndex by switching the name color, the check mark and the row background.
 */
package app.address;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.mvp.mode.tool.AddressBean;
import com.braravel.potato.R;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AddressAdapter extends SingleTypeAdapter<AddressBean> {
    /**
     * Position of the highlighted row. The default of -1 matches no adapter position, so nothing
     * is highlighted at first. Only convert reads this value, so a new value shows once the
     * affected rows are bound again.
     */
    public int selectedIndex = -1;

    public AddressAdapter() {
        super(2131493061);
    }

    @Override // app.adapter.base.SingleTypeAdapter
    public void convert(BaseViewHolder holder, AddressBean item, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Context context = holder.itemView.getContext();
        holder.setText(R.id.name, item.getName());
        TextView findTextView = holder.findTextView(R.id.name);
        if (findTextView != null) {
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // All three views are driven by the same comparison. For example, with selectedIndex 2
            // only the row at position 2 gets the first color, a VISIBLE (0) check and the first
            // background. Every other row gets the other colors and GONE (8).
            findTextView.setTextColor(ContextCompat.getColor(context, this.selectedIndex == i ? 2131099685 : 2131099875));
        }
        View findView = holder.findView(R.id.check);
        if (findView != null) {
            findView.setVisibility(this.selectedIndex == i ? 0 : 8);
        }
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        view.setBackgroundColor(ContextCompat.getColor(context, this.selectedIndex == i ? 2131100150 : 2131100111));
    }
}
