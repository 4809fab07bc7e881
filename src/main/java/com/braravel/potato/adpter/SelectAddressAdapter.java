package com.braravel.potato.adpter;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.braravel.potato.R;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Nearby places to pick from; the row whose title equals selectedText shows the check mark.
 */
public final class SelectAddressAdapter extends SingleTypeAdapter<PoiItem> {
    public String selectedText;

    public SelectAddressAdapter() {
        super(R.layout.item_select_address);
    }

    @Override
    public void convert(BaseViewHolder<PoiItem> holder, PoiItem item, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.address_tv, item.getSnippet());
        View check = holder.findView(R.id.check);
        if (check != null) {
            // Set in both states, because recycled rows keep what the last bind left.
            check.setVisibility(TextUtils.equals(item.getTitle(), selectedText) ? View.VISIBLE : View.GONE);
        }
    }
}
