package com.braravel.potato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

import app.tab.model.TabSelectListener;

/**
 * A SlidingTabLayout whose tabs from clickedPosition on are locked: a tap on one goes to the
 * listener and the page stays. clickedPosition -1 leaves every tab open.
 */
public final class ClickTabLayout extends SlidingTabLayout {
    public int clickedPosition = -1;
    private TabSelectListener listener;

    public ClickTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabClickedListener(TabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The tabs are rebuilt here, so their clicks are taken over each time.
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickedPosition >= 0 && position >= clickedPosition) {
                        if (listener != null) {
                            listener.onTabSelected(position);
                        }
                    } else {
                        setCurrentTab(position);
                    }
                }
            });
        }
    }
}
