package com.braravel.potato.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;

/**
 * The viewing-time bar over a burn-after-reading photo: the elapsed part of max is drawn on a grey
 * track. The owner sets progress and max and then invalidates.
 */
public final class TimeProgressView extends View {
    public long max;
    public long progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A thin bar, unless the layout fixes the height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (3 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_layout_bj));
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
        // Nothing elapsed is drawn until max is known.
        if (max > 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.main_text_green));
            canvas.drawRect(0f, 0f, getWidth() * Math.min(progress, max) / (float) max, getHeight(), paint);
        }
    }
}
