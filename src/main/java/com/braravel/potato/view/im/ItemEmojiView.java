/*
 * Renders one page of the emoji grid inside the shared ItemView base: createItemView inflates one
 * icon cell per entry, and once items are added onItemsAdded pads the page with spacers and adds a
 * delete cell. Every cell gets an EmojiClickListener through addItemView. Emoji cells report
 * onEmojiSelected to emojiListener, while the delete cell's listener holds null and so reports
 * onReset.
 */
package com.braravel.potato.view.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.braravel.potato.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.chat.EmojiEntry;
import app.ui.chat.ChatCallback;
import app.chat.send.EmojiManager;
import app.view.binding.ItemView;

public final class ItemEmojiView extends ItemView {
    public int itemHeight = 50;

    /**
     * Total slots on a page including the delete cell; onItemsAdded pads up to allSize - 1.
     */
    public int allSize;

    public ChatCallback emojiListener;

    public ItemEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
        // 50dp in pixels, rounded; it overwrites the raw 50 from the field initializer.
        itemHeight = (int) (50 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void setEmojiListener(ChatCallback chatCallback) {
        emojiListener = chatCallback;
    }

    public final int getAllSize() {
        return allSize;
    }

    public final void setAllSize(int i) {
        allSize = i;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
    }

    @Override
    public void bindItemViews(ArrayList views, View view, Object item, int position) {
    }

    @Override
    public void onItemsAdded() {
        // Cell width is the view width divided by the per-row count, so it is 0 if the view has
        // not been laid out yet.
        int itemWidth = getWidth() / getAjItemAverageNumber();
        int i = getItemList().size();
        // Example: allSize 49 with 20 emojis adds 28 spacers at positions 20 to 47.
        int i2 = allSize - 1;
        // Pad the page with spacers so the delete button lands in the last slot.
        for (; i < i2; i++) {
            Space space = new Space(getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
            // Spacers get a non-null empty entry, so a tap on one reaches onEmojiSelected with an
            // empty entry rather than onReset.
            addItemView(space, i, new EmojiEntry("", ""));
        }

        LinearLayout inflate = new LinearLayout(getContext());
        inflate.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        inflate.setGravity(17);
        ImageView item = new ImageView(getContext());
        item.setBackgroundResource(R.drawable.im_layer_button_bg);
        Context context = getContext();
        Context context2 = getContext();
        // The delete icon is 38dp by 20dp; a null context gives 0 for that side.
        item.setLayoutParams(new LinearLayout.LayoutParams(
                context == null ? 0 : (int) (38 * context.getResources().getDisplayMetrics().density + 0.5f),
                context2 == null ? 0 : (int) (20 * context2.getResources().getDisplayMetrics().density + 0.5f)));
        inflate.addView(item);
        item.setImageResource(R.mipmap.action_delete);
        // addItemView installs a listener holding the empty entry, so the next line has to replace
        // it with one holding null; without it the delete cell would report an empty emoji instead
        // of onReset.
        addItemView(inflate, 0, new EmojiEntry("", ""));
        inflate.setOnClickListener(new EmojiClickListener((EmojiEntry) null));
    }

    @Override
    public View createItemView(List data, Object item, int position, boolean isHead) {
        EmojiEntry itemData = (EmojiEntry) item;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_emoji_boom, null);
        int width = getWidth() / getAjItemAverageNumber();
        view.setLayoutParams(new LinearLayout.LayoutParams(width, itemHeight));
        ImageView iconView = (ImageView) view.findViewById(R.id.emoji_boom_imageView_item);
        if (iconView != null) {
            EmojiManager emojiManager = EmojiManager.binding;
            Context context = getContext();
            // The icon drawable is looked up from the entry's text through EmojiManager.
            iconView.setImageDrawable(emojiManager.getBoom(context, itemData.text));
        }
        return view;
    }

    @Override
    public void addItemView(View view, int position, Object item) {
        // Calls through the untyped signature are cast and also get a click listener; an item that
        // is not an EmojiEntry fails the cast.
        addItemView(view, position, (EmojiEntry) item);
    }

    public void addItemView(View view, int position, EmojiEntry itemData) {
        super.addItemView(view, position, itemData);
        // A null view is still passed to the base class but gets no listener.
        if (view != null) {
            view.setOnClickListener(new EmojiClickListener(itemData));
        }
    }

    /**
     * Binds one entry to one cell; a null entry stands for the delete action.
     */
    public final class EmojiClickListener implements OnClickListener {
        public final EmojiEntry item;

        @Override
        public void onClick(View view) {
            EmojiEntry emojiEntry = item;
            if (emojiEntry != null) {
                ChatCallback chatCallback = emojiListener;
                if (chatCallback != null) {
                    chatCallback.onEmojiSelected(emojiEntry);
                }
            } else {
                ChatCallback chatCallback2 = emojiListener;
                if (chatCallback2 != null) {
                    chatCallback2.onReset();
                }
            }
        }

        public EmojiClickListener(EmojiEntry emojiEntry) {
            item = emojiEntry;
        }
    }
}
