/*
 * Draws a circular progress indicator: a full background ring, a green arc starting at the top in
 * proportion to progress, and the percentage text centred inside. setProgress stores the value and
 * invalidates, and onDraw rebuilds every paint on each redraw from the current progress and view
 * size.
 */
package com.braravel.potato.view.im;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;

import java.util.LinkedHashMap;

import app.util.text.AppHelpers;

public final class CircleProgress extends View {
    /**
     * Read as a percentage of a full turn; values outside 0 to 100 are not clamped.
     */
    public int progress;

    public int strokeWidth;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
        // 3dp converted to pixels with rounding, e.g. density 2.0 gives 6.5, truncated to 6.
        strokeWidth = (int) (3 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void setProgress(int i) {
        progress = i;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        Context context = getContext();
        paint.setColor(ContextCompat.getColor(context, R.color.poc_color_circleprogress_bg));
        if (canvas != null) {
            // The radius subtracts the stroke so the ring stays inside the width; only the width
            // sets the radius, so a view taller than wide still draws a circle sized by its width.
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, (getWidth() - strokeWidth) / 2.0f, paint);
        }

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setDither(true);
        paint1.setColor(-1);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setAntiAlias(true);
        paint1.setDither(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(strokeWidth);
        Context context2 = getContext();
        paint1.setColor(ContextCompat.getColor(context2, R.color.im_green));
        // Insetting the oval by half the stroke keeps the arc on the same track as the background
        // ring.
        RectF oval = new RectF(strokeWidth / 2.0f, strokeWidth / 2.0f,
                getWidth() - strokeWidth / 2.0f,
                getHeight() - strokeWidth / 2.0f);
        if (canvas != null) {
            // Starts at -90 degrees, the top, and sweeps clockwise; e.g. progress 25 sweeps 90
            // degrees.
            canvas.drawArc(oval, -90.0f, progress * 360.0f / 100, false, paint1);
        }

        StringBuilder builder = new StringBuilder();
        String string = AppHelpers.appendIntChar(builder, progress, '%');
        String text = string;
        Paint textPaint = new Paint();
        textPaint.setStrokeWidth(3.0f);
        int textSize = 0;
        Context context3 = getContext();
        if (context3 != null) {
            textSize = (int) (12 * context3.getResources().getDisplayMetrics().density + 0.5f);
        }
        textPaint.setTextSize(textSize);
        Context context4 = getContext();
        textPaint.setColor(ContextCompat.getColor(context4, R.color.im_green));
        textPaint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Centres the measured text bounds; y is the baseline, so adding half the bounds height
        // places the text near the vertical middle.
        float x = (getWidth() - rect.width()) / 2f;
        float y = (getHeight() + rect.height()) / 2f;
        if (canvas != null) {
            canvas.drawText(text, x, y, textPaint);
        }
    }
}
