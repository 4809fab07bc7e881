package com.braravel.potato.view.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.potato.mvp.mode.tool.ResMode;

import java.util.List;

import app.base.web.callback.LoadingView;
import app.photo.unlock.ResourceLoader;
import app.view.binding.ItemBinder;
import kotlin.Unit;

/**
 * The hot topics row over the dynamics feed: the server's dynamic topics (resource type 1), one
 * label each; a tap goes to the listener with the topic's ResMode.
 */
public final class DynamicBarView extends LinearLayout {
    private ItemBinder<Object> listener;

    public DynamicBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The topics come silently, from the shared cache when it is filled.
        if (context instanceof LoadingView) {
            new ResourceLoader((LoadingView) context, topics -> {
                showTopics(topics);
                return Unit.INSTANCE;
            }).loadResources(false, 1);
        }
    }

    public void setListener(ItemBinder<Object> listener) {
        this.listener = listener;
    }

    private void showTopics(List<ResMode> topics) {
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < topics.size(); i++) {
            final ResMode topic = topics.get(i);
            final int position = i;
            TextView label = new TextView(getContext());
            label.setText("#" + topic.getContent());
            label.setPadding(pad, pad, pad, pad);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, topic, position, false, false);
                    }
                }
            });
            addView(label);
        }
    }
}
