/*
 * Lays out the cells of the extra-actions panel of the chat input: each ChatItem becomes an
 * inflated cell showing its icon and label, sized to an equal share of the row width. Clicks are
 * forwarded to the ItemBinder from the base class with both extra flags false, and nothing is
 * added after the items.
 */
package com.braravel.potato.view.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.potato.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.chat.ChatItem;
import app.view.binding.ItemBinder;
import app.view.binding.ItemView;

public final class ItemMoreView extends ItemView {
    public ItemMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast means every item must be a ChatItem; with no listener set a click is ignored.
        ChatItem itemData = (ChatItem) item;
        ItemBinder<ChatItem> listener = getListener();
        if (listener != null) {
            listener.onItemClick(view, itemData, position, false, false);
        }
    }

    @Override
    public void bindItemViews(ArrayList views, View view, Object item, int position) {
    }

    @Override
    public void onItemsAdded() {

    }

    @Override
    public View createItemView(List data, Object item, int position, boolean isHead) {
        ChatItem itemData = (ChatItem) item;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_item_more, null);
        // Each column gets an equal share of the width, and 0 before layout; height wraps the
        // content.
        int width = getWidth() / getAjItemAverageNumber();
        view.setLayoutParams(new LinearLayout.LayoutParams(width, -2));
        int i = 0;
        Context context = getContext();
        if (context != null) {
            i = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        int dp = i;
        Context context2 = getContext();
        // Top padding 15dp and bottom 8dp, each rounded to pixels; with no context both fall to 0.
        view.setPadding(0, dp, 0, context2 == null ? 0 : (int) (8 * context2.getResources().getDisplayMetrics().density + 0.5f));
        ImageView iconView = (ImageView) view.findViewById(R.id.im_item_iconimg);
        if (iconView != null) {
            // iconRes is used directly as a drawable resource id and label as the caption.
            iconView.setImageResource(itemData.iconRes);
        }
        TextView textView = (TextView) view.findViewById(R.id.im_item_iconText);
        if (textView != null) {
            textView.setText(itemData.label);
        }
        return view;
    }
}
