/*
 * Frame layout that clips everything its children draw to a rounded rectangle covering its
 * measured bounds. It can also take every touch away from its children. Both the corner radius and
 * the touch flag come from styled XML attributes.
 */
package com.xy.viewlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.ui.ResIds;

public final class RoundLayout extends FrameLayout {

    public boolean interceptTouches;
    public int cornerRadius;

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

	    // The indices passed to the getters below are positions in ResIds.roundLayoutAttrs, so
	    // reordering that array would swap the radius and the touch flag.
	    TypedArray array = context.obtainStyledAttributes(attrs, ResIds.roundLayoutAttrs);
        cornerRadius = array.getDimensionPixelSize(1, 0);
        interceptTouches = array.getBoolean(0, false);
        // The TypedArray must be returned after its values are read.
        array.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current measured size, so the clip follows
        // any resize.
        Path path = new Path();
        path.reset();
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Requests anti-aliasing and bitmap filtering to soften the edges of the clipped corners.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(path); // 所有大于圆角半径的绘制内容都会被裁剪掉
        // Children are drawn only after the clip is set, so their drawing is clipped as well.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true, every touch is intercepted, so children never receive touch events.
        return interceptTouches;
    }
}
