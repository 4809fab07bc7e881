package com.braravel.potato.view.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.message.adapter.MoreListAdapter;
import app.model.chat.ChatItem;
import app.ui.chat.ChatItemCallback;
import app.view.binding.ItemBinder;

/**
 * The chat input's "more" panel: one page of action cells (location, burn after reading, ...).
 * A tap on a cell goes to listener.
 */
public final class MoreView extends RecyclerView implements ItemBinder<ChatItem> {
    public final MoreListAdapter adapter = new MoreListAdapter(this);
    public final List<ChatItem> items = new ArrayList<>();
    public ChatItemCallback listener;

    public MoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four cells a row, as the panel's cells are sized from the width divided by this.
        adapter.averageNumber = 4;
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    public void addItem(ChatItem item) {
        items.add(item);
        // All cells fit on one page.
        adapter.dataController.setList(Collections.singletonList(new ArrayList<>(items)));
    }

    public void setListener(ChatItemCallback callback) {
        listener = callback;
    }

    @Override
    public void onItemClick(View view, ChatItem item, int position, boolean active, boolean divider) {
        if (listener != null) {
            listener.onItemChanged(item);
        }
    }
}
