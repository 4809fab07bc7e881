package app.view.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of item views, ajItemAverageNumber to a row. Subclasses make each item's view; a click on
 * one goes to onItemClick.
 */
public abstract class ItemView extends LinearLayout {
    private final ArrayList<View> itemList = new ArrayList<>();
    private ItemBinder listener;
    private int ajItemAverageNumber = 4;
    private LinearLayout row;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public abstract void onItemClick(View view, Object item, int position);

    public abstract void bindItemViews(ArrayList views, View view, Object item, int position);

    /**
     * Called once all items of setData are added, so a page can append views of its own.
     */
    public abstract void onItemsAdded();

    public abstract View createItemView(List data, Object item, int position, boolean isHead);

    public void setData(final List data) {
        // Items are sized from the width, so they are built once the view is laid out.
        post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                itemList.clear();
                row = null;
                for (int i = 0; i < data.size(); i++) {
                    addItemView(createItemView(data, data.get(i), i, i == 0), i, data.get(i));
                }
                onItemsAdded();
            }
        });
    }

    /**
     * Puts the view in the next free cell, starting a new row when the current one is full.
     */
    public void addItemView(View view, final int position, final Object item) {
        if (row == null || row.getChildCount() >= ajItemAverageNumber) {
            row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        row.addView(view);
        itemList.add(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, item, position);
            }
        });
        bindItemViews(itemList, view, item, position);
    }

    public ArrayList<View> getItemList() {
        return itemList;
    }

    public ItemBinder getListener() {
        return listener;
    }

    public void setListener(ItemBinder listener) {
        this.listener = listener;
    }

    public int getAjItemAverageNumber() {
        return ajItemAverageNumber;
    }

    public void setAjItemAverageNumber(int number) {
        ajItemAverageNumber = number;
    }
}
