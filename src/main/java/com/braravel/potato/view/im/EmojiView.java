/*
 * Builds the paged emoji panel: it inflates a layout, sets up a horizontal RecyclerView with page
 * snapping and a page indicator, then splits the global emoji list into pages sized from layout
 * attributes. Each page is a list handed to EmojiListAdapter, which also gets the column and row
 * counts. Emoji selections and the delete action come back through the ChatCallback methods and
 * are forwarded to the listener set from outside; child views are looked up once and cached by id.
 */
package com.braravel.potato.view.im;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.braravel.potato.R;
import com.braravel.potato.view.IndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.message.adapter.EmojiListAdapter;
import app.model.chat.EmojiEntry;
import app.ui.chat.ChatCallback;
import app.chat.send.EmojiManager;
import app.adapter.base.BaseAdapter;
import app.adapter.manager.DataController;

public final class EmojiView extends FrameLayout implements ChatCallback {
    /**
     * Created with this view as its callback, so taps in the pages arrive at onEmojiSelected and
     * onReset here.
     */
    public EmojiListAdapter adapter = new EmojiListAdapter(this);

    public ChatCallback listener;

    /**
     * Cache filled lazily by getCachedView.
     */
    public Map<Integer, View> viewCache;

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap();
        View view = LayoutInflater.from(context).inflate(R.layout.im_emoji_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        addView(view);
        SnapHelper pageHelper = new PagerSnapHelper();
        // PagerSnapHelper makes each horizontal fling settle on one whole page.
        pageHelper.attachToRecyclerView((RecyclerView) getCachedView(R.id.emoji_recyclerView));
        ((RecyclerView) getCachedView(R.id.emoji_recyclerView)).setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) getCachedView(R.id.emoji_recyclerView)).setAdapter(adapter);
        IndicatorView indicatorView = (IndicatorView) getCachedView(R.id.emoji_indicator);
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.emoji_recyclerView);
        // Removing before adding keeps the indicator's scroll listener from being registered
        // twice.
        recyclerView.removeOnScrollListener(indicatorView.getScrollListener());
        recyclerView.addOnScrollListener(indicatorView.getScrollListener());
        List<EmojiEntry> emojis = EmojiManager.emojiList;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImInputEmojiView);
        // Attribute 0 gives items per row and attribute 1 the row count, both defaulting to 7, so
        // a default page has 49 slots.
        int averageNumber = ta.getInteger(0, 7);
        int rowCount = ta.getInteger(1, 7);
        ta.recycle();
        int itemMaxNumber = averageNumber * rowCount;
        ArrayList pageData = new ArrayList();
        Iterator<EmojiEntry> iterator = emojis.iterator();
        while (iterator.hasNext()) {
            EmojiEntry item = iterator.next();
            List data = new ArrayList();
            // One slot per page is left free for the delete button.
            if (pageData.size() <= 0 || ((List) pageData.get(pageData.size() - 1)).size() >= itemMaxNumber - 1) {
                // A new page starts when there is none yet or the last one already holds
                // itemMaxNumber - 1 entries; with the defaults, 100 emojis give pages of 48, 48
                // and 4, and an empty list gives no pages.
                pageData.add(data);
            } else {
                data = (List) pageData.get(pageData.size() - 1);
            }
            data.add(item);
        }
        EmojiListAdapter emojiAdapter = adapter;
        if (emojiAdapter != null) {
            // The adapter needs these counts to lay out each page grid.
            emojiAdapter.averageNumber = averageNumber;
            emojiAdapter.rowCount = rowCount;
        }
        ((IndicatorView) getCachedView(R.id.emoji_indicator)).setNumber(pageData.size());
        BaseAdapter baseAdapter = adapter;
        if (baseAdapter != null) {
            DataController dataSource = baseAdapter.dataController;
            if (dataSource != null) {
                dataSource.setList(pageData);
            }
        }
    }

    @Override
    public void onEmojiSelected(EmojiEntry item) {
        ChatCallback callback = listener;
        if (callback != null) {
            callback.onEmojiSelected(item);
        }
    }

    @Override
    public void onReset() {
        ChatCallback callback = listener;
        if (callback != null) {
            callback.onReset();
        }
    }

    public final void setListener(ChatCallback callback) {
        listener = callback;
    }

    /**
     * Returns the cached view when present; otherwise looks it up and stores it only when found,
     * so a missing id is searched again on every call.
     */
    public View getCachedView(int id) {
        Map<Integer, View> map =  viewCache;
        View value = map.get(id);
        if (value == null) {
            value = findViewById(id);
            if (value != null) {
                map.put(id, value);
            }
        }
        return value;
    }
}
