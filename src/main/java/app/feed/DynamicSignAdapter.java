/*
 * Binds one dynamic-sign feed row: the poster's avatar and name, a relative creation time, the
 * post image, and a label with icon chosen by the item's look flag. convert fills these views on
 * each bind. It then adjusts the card's FrameLayout margins so that even and odd positions get
 * mirrored horizontal insets. setLookStatus is public and can also be called on a holder outside
 * convert.
 */
package app.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braravel.potato.R;

import com.braravel.potato.mvp.mode.circle.DynamicSignListMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;
import app.net.TimeLabelUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicSignAdapter extends SingleTypeAdapter {
    /**
     * Only a look value of exactly 1 selects the first label and icon; null, 0 or any other number
     * falls through to the second pair. Both branches write the same two views, so a recycled
     * holder does not keep the previous item's label or icon.
     */
    public final void setLookStatus(BaseViewHolder<DynamicSignListMode> holder, DynamicSignListMode item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Integer look = item.getLook();
        if (look != null && look.intValue() == 1) {
            holder.setText(2131296700, "阅后即焚");
            ImageView imageView = holder.findImageView(2131296698);
            if (imageView != null) {
                imageView.setImageResource(2131624270);
                return;
            }
            return;
        }
        holder.setText(2131296700, "已焚毁");
        ImageView imageView = holder.findImageView(2131296698);
        if (imageView != null) {
            imageView.setImageResource(2131624271);
        }
    }

    public DynamicSignAdapter() {
        // The layout resource id is handed to SingleTypeAdapter, which inflates it for every row.
        super(2131493097);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        int m;
        int n;
        int l;
        DynamicSignListMode mode = (DynamicSignListMode) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(mode, "item");
        // getUser() is dereferenced without a check, so each item must carry a user.
        ChatHelper.loadImageUrlDefault(mode.getUser().getHeadimg(), holder.findImageView(2131297721), 0, 4);
        holder.setText(2131297734, mode.getUser().getName());
        Number createTime = mode.getCreateTime();
        // A null createTime makes this check throw before the time label is set.
        Intrinsics.checkNotNullExpressionValue(createTime, "item.createTime");
        holder.setText(2131297507, TimeLabelUtils.formatRelativeTime(createTime.longValue()));
        ChatHelper.loadRoundedAvatar(mode.getImg(), 4, holder.findImageView(R.id.imgView));
        setLookStatus(holder, mode);
        View root = holder.findView(2131296571);
        if (root != null) {
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            // Margins change only when the parent lays out with FrameLayout params; with any other
            // params type the row keeps the margins from its layout.
            if ((layoutParams instanceof FrameLayout.LayoutParams) && layoutParams != null) {
                Context context = holder.itemView.getContext();
                // Each value converts dp to pixels, rounded by adding 0.5 before truncation; at
                // density 3.0 this gives 7 dp to 21 px, 15 dp to 45 px and 5 dp to 15 px. Without
                // a context all three stay 0. With those numbers an even row gets margins 45, 21,
                // 15, 21 (left, top, right, bottom).
                if (context == null) {
                    n = 0;
                } else {
                    n = (int) (context.getResources().getDisplayMetrics().density * 7.0f + 0.5f);
                }
                if (context == null) {
                    m = 0;
                } else {
                    m = (int) (context.getResources().getDisplayMetrics().density * 15.0f + 0.5f);
                }
                if (context == null) {
                    l = 0;
                } else {
                    l = (int) (context.getResources().getDisplayMetrics().density * 5.0f + 0.5f);
                }
                // Even and odd positions mirror their horizontal margins
                if (position % 2 == 0) {
                    ((FrameLayout.LayoutParams) layoutParams).setMargins(m, n, l, n);
                } else {
                    ((FrameLayout.LayoutParams) layoutParams).setMargins(l, n, m, n);
                }
            }
        }
    }
}
