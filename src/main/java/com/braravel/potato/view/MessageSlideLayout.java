/*
 * Swipe item layout that stops intercepting touch events whenever its toggle callback reports
 * opened. Otherwise it defers to SwipeItemLayout's interception.
 */
package com.braravel.potato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.view.bubble.OnToggleListener;
import lib.swipe.menu.layout.SwipeItemLayout;

public final class MessageSlideLayout extends SwipeItemLayout implements OnToggleListener {
    public boolean interceptBlocked;

    @Override
    public void onToggled(boolean opened) {
        // Stays true until a toggle reports closed, so interception is blocked for the whole open
        // period.
        this.interceptBlocked = opened;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !this.interceptBlocked && super.onInterceptTouchEvent(ev);
    }

    public MessageSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
