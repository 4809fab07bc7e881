/*
 * Provides a RecyclerView for chat messages that lets an outside touch listener see every event
 * offered to onInterceptTouchEvent before normal interception runs.
 */
package com.braravel.potato.view.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

public final class ChatMessageRecyclerView extends RecyclerView {
    public OnTouchListener touchListener;

    public ChatMessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
    }

    public final OnTouchListener getTouchListener() {
        return touchListener;
    }

    public final void setTouchListener(OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        OnTouchListener onTouchListener = touchListener;
        if (onTouchListener != null) {
            // The listener's return value is ignored, so it can watch events but never block
            // interception or scrolling; a null listener is skipped.
            onTouchListener.onTouch(this, e);
        }
        return super.onInterceptTouchEvent(e);
    }
}
