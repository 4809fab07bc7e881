/*
 * Keeps a ViewPager's last disallow-intercept request in a field. While that request is on, each
 * multi-pointer event is dispatched with interception briefly allowed, and the request is restored
 * afterwards.
 */
package com.braravel.potato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class DetailViewPager extends ViewPager {
    public boolean disallowIntercept;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        // Single-pointer events keep the child's request, so only gestures with two or more
        // pointers let the pager intercept.
        if (ev.getPointerCount() > 1 && this.disallowIntercept) {
            // 多指触摸时临时允许拦截，分发完成后恢复
            this.disallowIntercept = false;
            super.requestDisallowInterceptTouchEvent(false);
            handled = super.dispatchTouchEvent(ev);
            this.disallowIntercept = true;
            super.requestDisallowInterceptTouchEvent(true);
        } else {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Recording the flag here lets dispatchTouchEvent know whether to restore it.
        this.disallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }

    public DetailViewPager(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }
}
