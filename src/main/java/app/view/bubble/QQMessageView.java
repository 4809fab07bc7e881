/*
 * Draws a drag bubble. A moving circle is drawn at p3, and a fixed circle at p2 shrinks as p3 gets
 * farther away. While that radius stays at or above the minimum, the two circles are joined by a
 * closed path of two quadratic curves through their midpoint; below it, only the moving circle and
 * the optional bitmap centred on p3 are drawn. Nothing in this class moves p2 or p3. The
 * constructor reads the colour and radii from styled attributes, converting the dp defaults to
 * pixels.
 */
package app.view.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.DensityUtils;
import app.ui.ResIds;

import kotlin.jvm.internal.Intrinsics;

public final class QQMessageView extends View {
    public Bitmap bitmap;
    public int color = -65536;
    public float fixCircleRadius;
    /**
     * maxCircleRadius, minCircleRadius and moveCircleRadius start as dp defaults that the
     * constructor replaces with pixel dimensions.
     */
    public float maxCircleRadius = 7;
    public float minCircleRadius = 2;
    public Paint paint;

    public final Paint getMPaint() {
        return this.paint;
    }

    public final void setMPaint(Paint paint) {
        this.paint = paint;
    }

    public final int getMColor() {
        return this.color;
    }

    public final void setMColor(int color) {
        this.color = color;
    }

    public final void setMBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getMBitmap() {
        return this.bitmap;
    }

    public final void setMFixCircleRadius(float circleRadius) {
        this.fixCircleRadius = circleRadius;
    }

    public final float getMFixCircleRadius() {
        return this.fixCircleRadius;
    }

    public float moveCircleRadius = 10;
    public final PointF p2 = new PointF();
    public final PointF p3 = new PointF();
    public final int maxDis = 350;

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Paint paint = this.paint;
        if (paint != null) {
            canvas.drawCircle(this.p3.x, this.p3.y, this.moveCircleRadius, paint);
            float dx = this.p3.x - this.p2.x;
            float dy = this.p3.y - this.p2.y;
            double distance = Math.sqrt((double) dy * dy + dx * dx);
            // The fixed circle shrinks as the moving circle is dragged further away
            this.fixCircleRadius = (float) (this.maxCircleRadius - distance / 20.0F);
            Path path;
            if (this.fixCircleRadius < this.minCircleRadius) {
                path = null;
            } else {
                // The four edge points are offset from each centre along (sin, -cos) of the line's
                // angle. With p2 at (0,0) and p3 at (100,0), the angle is 0, giving (0,-r),
                // (100,-R), (100,R) and (0,r), with both curves bending toward (50,0).
                double angle = Math.atan(dy / dx);
                float fixStartX = (float) (this.p2.x + this.fixCircleRadius * Math.sin(angle));
                float fixStartY = (float) (this.p2.y - this.fixCircleRadius * Math.cos(angle));
                float moveStartX = (float) (this.p3.x + this.moveCircleRadius * Math.sin(angle));
                float moveStartY = (float) (this.p3.y - this.moveCircleRadius * Math.cos(angle));
                float moveEndX = (float) (this.p3.x - this.moveCircleRadius * Math.sin(angle));
                float moveEndY = (float) (this.p3.y + this.moveCircleRadius * Math.cos(angle));
                float fixEndX = (float) (this.p2.x - this.fixCircleRadius * Math.sin(angle));
                float fixEndY = (float) (this.p2.y + this.fixCircleRadius * Math.cos(angle));
                Path newPath = new Path();
                newPath.moveTo(fixStartX, fixStartY);
                float controlX = (this.p3.x + this.p2.x) / (float) 2;
                float controlY = (this.p3.y + this.p2.y) / (float) 2;
                newPath.quadTo(controlX, controlY, moveStartX, moveStartY);
                newPath.lineTo(moveEndX, moveEndY);
                newPath.quadTo(controlX, controlY, fixEndX, fixEndY);
                newPath.close();
                path = newPath;
            }

            if (null != path) {
                // The fixed circle is drawn only together with the bridge, so it vanishes once the
                // bridge breaks.
                canvas.drawCircle(this.p2.x, this.p2.y, this.fixCircleRadius, paint);
                Paint pathPaint = this.paint;
                if (null == pathPaint) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                canvas.drawPath(path, pathPaint);
            }

            Bitmap bitmap = this.bitmap;
            if (null != bitmap) {
                // A recycled bitmap is skipped because drawing it throws.
                if (bitmap.isRecycled()) {
                    return;
                }

                // The bitmap is centred on p3; its half-sizes use integer division before the
                // conversion to float.
                canvas.drawBitmap(bitmap, this.p3.x - (float) (bitmap.getWidth() / 2), this.p3.y - (float) (bitmap.getHeight() / 2), this.paint);
            }

        }
    }

    public QQMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Indexes 0 to 3 supply the colour, moving radius, maximum radius and minimum radius; each
        // falls back to the current field converted from dp.
        TypedArray a = context.obtainStyledAttributes(null, ResIds.dateHeaderAttrs);
        Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026.styleable.QQMessageView)");
        this.color = a.getColor(0, ContextCompat.getColor(context, 2131100076));
        this.moveCircleRadius = a.getDimension(1,
                DensityUtils.dpToPx(context, moveCircleRadius));
        this.maxCircleRadius = a.getDimension(2,
                DensityUtils.dpToPx(context, maxCircleRadius));
        this.minCircleRadius = a.getDimension(3,
                DensityUtils.dpToPx(context, minCircleRadius));
        a.recycle();
        // The fixed circle starts at full size until the first draw recomputes it.
        this.fixCircleRadius = this.maxCircleRadius;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.paint.setDither(true);

        Paint paint2 = this.paint;
        if (paint2 != null) {
            paint2.setColor(this.color);
        }
    }
}
