/*
 * Draws a progress ring and a centred percentage label onto a canvas, sized from the dimensions of
 * the view it holds.
 */
package app.download.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.DensityUtils;

public final class PercentCircleDrawer {

    public final View view;

    public float radiusDp;
    public int percent;
    public boolean hidden;

    public final void draw(Canvas canvas) {
        // Nothing is drawn when hidden or when percent is outside 1 to 100, so 0 and negative
        // values show nothing.
        if (!this.hidden && percent > 0 && percent <= 100) {
            // 绘制百分比环
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(view.getContext(), 2131099880));
            paint.setStrokeWidth((float) DensityUtils.dpToPx(view.getContext(), 2f));
            paint.setStyle(Paint.Style.STROKE);

            // min is the smaller of half the view's shorter side and radiusDp in pixels, and the
            // circle radius is half of that. For example, a 200x300 px view at density 2 gives
            // min(100, 60) = 60, a 30 px ring and 20 px text.
            int min = Math.min(Math.min(this.view.getWidth(), this.view.getHeight()) / 2,
                    DensityUtils.dpToPx(this.view.getContext(), this.radiusDp));
            if (canvas != null) {
                canvas.drawCircle((float) this.view.getWidth() / 2.0F,
                        (float) this.view.getHeight() / 2.0F, (float) min / 2.0F, paint);
            }

            Paint paint2 = new Paint();
            paint2.setColor(ContextCompat.getColor(view.getContext(), 2131099880));
            paint2.setStyle(Paint.Style.FILL);
            paint2.setAntiAlias(true);
            paint2.setTextAlign(Paint.Align.CENTER);
            paint2.setTextSize((float) (Math.min(Math.min(this.view.getWidth(), this.view.getHeight()) / 2,
                    DensityUtils.dpToPx(this.view.getContext(), this.radiusDp)) / 3));
            Paint.FontMetrics fontMetrics = paint2.getFontMetrics();
            float middle = (float) this.view.getHeight() / 2.0F;
            // FontMetrics top is negative and bottom positive, so subtracting their average shifts
            // the baseline until the glyphs are vertically centred on the view's midpoint.
            float baseline = middle - fontMetrics.top / 2 - fontMetrics.bottom / 2;
            if (canvas != null) {
                canvas.drawText(percent + "%",
                        (float) this.view.getWidth() / 2.0F, baseline, paint2);
            }
        }
    }

    public PercentCircleDrawer(View view) {
        super();

        this.view = view;
        this.radiusDp = 30.0F;
    }
}
