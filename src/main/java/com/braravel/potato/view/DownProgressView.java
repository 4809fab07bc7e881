/*
 * Draws a horizontal pill-shaped progress bar. A full-size rounded track in color_layout_bj is
 * drawn first, then a white rounded bar from the left edge whose length is scaled by progress over
 * total.
 */
package com.braravel.potato.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;

public final class DownProgressView extends View {
    /**
     * Set from outside; total of zero or less leaves only a half-height-wide white cap drawn.
     */
    public long total;
    public long progress;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height makes the track ends full semicircles.
        float radius = (float) getHeight() / 2;
        Paint grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        Context context1 = getContext();
        grayPaint.setColor(ContextCompat.getColor(context1, R.color.color_layout_bj));
        grayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        RectF clipRect = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        if (canvas != null) {
            canvas.drawRoundRect(clipRect, radius, radius, grayPaint);
        }
        // 进度长度按 (宽 - 高) 等比计算，两端留出半圆
        long offsetLen = 0;
        long bgLen = getWidth() - getHeight();
        if (total > 0) {
            // Example: width 200 and height 20 give bgLen 180; progress 50 of 100 gives 90, so the
            // white bar ends at 100; at full progress it ends at 190.
            offsetLen = bgLen * progress / total;
        }
        float endFraction = offsetLen + (float) getHeight() / 2;
        float startFraction = (float) getHeight() / 2;
        Paint whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        Context context2 = getContext();
        whitePaint.setColor(ContextCompat.getColor(context2, R.color.public_white));
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        RectF clipRect1 = new RectF(0.0f, 0.0f, endFraction, (float) getHeight());
        if (canvas != null) {
            // The corner radius is half the height, so both ends of the white bar are rounded.
            canvas.drawRoundRect(clipRect1, startFraction, startFraction, whitePaint);
        }
    }

    public DownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
