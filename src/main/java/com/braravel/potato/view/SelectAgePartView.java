/*
 * Draws a grey track with a green span and two thumbs at selectStartAge and selectEndAge, and
 * turns touches into ages. xOf maps an age to an x position inset by the thumb radius, and
 * onTouchEvent does the reverse, rounding and clamping to minAge..maxAge. ACTION_DOWN picks one
 * thumb, and that thumb keeps moving for the rest of the gesture. onDraw reads the public age
 * fields directly, so a change made from outside shows only after an invalidate.
 */
package com.braravel.potato.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.callback.SizeCallback;

/**
 * An age range slider with two thumbs between minAge and maxAge. Each move of a thumb reports the
 * range to the listener.
 */
public final class SelectAgePartView extends View {
    /**
     * maxAge must be above minAge, because both xOf and onTouchEvent scale by their difference.
     */
    public int minAge = 18;
    public int maxAge = 50;
    public int selectStartAge = 18;
    public int selectEndAge = 50;
    private SizeCallback listener;
    private boolean movingStart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The thumb radius is 10dp. At density 3 it is 30px, and the track is inset by that much on
     * each side.
     */
    private final float radius;

    public SelectAgePartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setListener(SizeCallback listener) {
        this.listener = listener;
    }

    /**
     * With width 300, radius 10 and ages 18..50, age 34 gives 10 + 280 * 16 / 32 = 150, the middle
     * of the view.
     */
    private float xOf(int age) {
        return radius + (getWidth() - 2 * radius) * (age - minAge) / (maxAge - minAge);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As high as a thumb with a margin, unless the layout fixes the height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFF21B573);
        canvas.drawLine(xOf(selectStartAge), y, xOf(selectEndAge), y, paint);
        canvas.drawCircle(xOf(selectStartAge), y, radius, paint);
        canvas.drawCircle(xOf(selectEndAge), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * radius;
        // Before layout, or when the view is too narrow to have a track, the touch is not
        // consumed.
        if (width <= 0) {
            return false;
        }
        // This is the inverse of xOf. A touch at x 150 on a 280px track gives 18 + 140 / 280 * 32
        // = 34; touches past either end are clamped on the next line.
        int age = Math.round(minAge + (event.getX() - radius) / width * (maxAge - minAge));
        age = Math.max(minAge, Math.min(maxAge, age));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The thumb nearer the touch is the one that moves.
            movingStart = Math.abs(age - selectStartAge) <= Math.abs(age - selectEndAge);
        }
        // The thumbs can meet but never cross. With the end thumb at 30, dragging the start thumb
        // to 40 leaves it at 30.
        if (movingStart) {
            selectStartAge = Math.min(age, selectEndAge);
        } else {
            selectEndAge = Math.max(age, selectStartAge);
        }
        invalidate();
        // The range is reported on every touch event, even when it has not changed.
        if (listener != null) {
            listener.onSizeChanged(selectStartAge, selectEndAge);
        }
        // Returning true on ACTION_DOWN keeps the later move events coming to this view.
        return true;
    }
}
