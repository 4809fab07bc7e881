/*
 * The arrow is always centred on its edge and no shadow is drawn. HappyBubble's BubbleLayout can
 * move the arrow along the edge and draw a shadow.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for HappyBubble's BubbleLayout (com.xujiaji.happybubble, not served): a rounded bubble with an arrow. */
public class BubbleLayout extends FrameLayout {
    public enum Look { LEFT, TOP, RIGHT, BOTTOM }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Look look = Look.BOTTOM;
    private int lookWidth;
    private int lookLength;
    private int bubblePadding;
    private float radius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only goes to FrameLayout. HappyBubble reads the arrow, colour, radius and
     * padding from layout attributes, but this stub always starts from these fixed sizes and a
     * white bubble.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        lookWidth = (int) (13 * density);
        lookLength = (int) (12 * density);
        bubblePadding = (int) (8 * density);
        radius = 7 * density;
        paint.setColor(0xFFFFFFFF);
        updatePadding();
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        updatePadding();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBubblePadding(int bubblePadding) {
        this.bubblePadding = bubblePadding;
        updatePadding();
    }

    // The arrow side gets the arrow's length on top of the padding, so the content never covers the arrow.
    private void updatePadding() {
        int p = bubblePadding;
        setPadding(p + (look == Look.LEFT ? lookLength : 0), p + (look == Look.TOP ? lookLength : 0),
                p + (look == Look.RIGHT ? lookLength : 0), p + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                w - (look == Look.RIGHT ? lookLength : 0), h - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        float half = lookWidth / 2f;
        Path arrow = new Path();
        switch (look) {
            case TOP:
                arrow.moveTo(w / 2 - half, body.top);
                arrow.lineTo(w / 2, 0);
                arrow.lineTo(w / 2 + half, body.top);
                break;
            case BOTTOM:
                arrow.moveTo(w / 2 - half, body.bottom);
                arrow.lineTo(w / 2, h);
                arrow.lineTo(w / 2 + half, body.bottom);
                break;
            case LEFT:
                arrow.moveTo(body.left, h / 2 - half);
                arrow.lineTo(0, h / 2);
                arrow.lineTo(body.left, h / 2 + half);
                break;
            default:
                arrow.moveTo(body.right, h / 2 - half);
                arrow.lineTo(w, h / 2);
                arrow.lineTo(body.right, h / 2 + half);
                break;
        }
        arrow.close();
        path.addPath(arrow);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
