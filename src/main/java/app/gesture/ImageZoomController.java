package app.gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Pinch zoom, drag and fling for an ImageView, through its image matrix: the image starts fitted
 * to the view, zooms up to three times and never leaves a gap at an edge it can cover.
 */
public class ImageZoomController implements ScaleListener {
    private static final float MAX_SCALE = 3f;

    public final ImageView imageView;
    public final Matrix matrix = new Matrix();
    public final TouchGestureDetector gestureDetector;
    public FlingRunnable flingRunnable;
    public boolean allowParentInterceptOnEdge = true;
    public boolean blockParentIntercept;
    /**
     * Which horizontal edge the image rests on: 0 left, 1 right, 2 both (it fits), -1 neither.
     */
    public int scrollEdge = 2;
    private float scale = 1f;

    public ImageZoomController(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestureDetector = new TouchGestureDetector(imageView.getContext(), this);
        imageView.setOnTouchListener((v, event) -> {
            // The detector tracks drags only; pinches go to its scale detector.
            gestureDetector.scaleDetector.onTouchEvent(event);
            return gestureDetector.onTouchEvent(event);
        });
        // A new size or image starts fitted again.
        imageView.addOnLayoutChangeListener((View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) -> fitImage());
    }

    private void fitImage() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getImageViewWidth(imageView), getImageViewHeight(imageView));
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        scale = 1f;
        applyMatrix();
    }

    public int getImageViewWidth(ImageView view) {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    public int getImageViewHeight(ImageView view) {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    /**
     * Where the image is drawn now, in the view's coordinates; null without an image.
     */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, scaleFactor));
        scale *= factor;
        matrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Pulls the image back against the edges (centred on an axis where it is smaller than the
     * view) and draws it.
     */
    public void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int width = getImageViewWidth(imageView);
            int height = getImageViewHeight(imageView);
            float dx = 0;
            float dy = 0;
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
                scrollEdge = 2;
            } else if (rect.left >= 0) {
                dx = -rect.left;
                scrollEdge = 0;
            } else if (rect.right <= width) {
                dx = width - rect.right;
                scrollEdge = 1;
            } else {
                scrollEdge = -1;
            }
            matrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(matrix);
    }

    /**
     * Moves the image along a fling, one frame at a time, from the scroll position it starts at.
     */
    public class FlingRunnable implements Runnable {
        public final OverScroller scroller;
        public int currentX;
        public int currentY;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // Scroll positions are the image's negated offsets.
            matrix.postTranslate(currentX - newX, currentY - newY);
            applyMatrix();
            currentX = newX;
            currentY = newY;
            imageView.postOnAnimation(this);
        }
    }
}
