/*
 * Gives a scroll view a stretch-and-bounce pull: once a move is mostly vertical and exceeds 12
 * pixels, the content child follows the finger by half the distance while the scroll position sits
 * at either end. While scrolled to the top, the content's first child is also resized through
 * setZoom with its aspect ratio kept. On up or cancel, the content is put back at its saved bounds
 * with a 200 ms translate animation, and a value animator driven by ZoomAnimatorListener is
 * started with the width gained. contentView and zoomView are found in onFinishInflate, and every
 * gesture step reads and writes the shared public fields.
 */
package com.braravel.potato.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

import app.ui.zoom.ZoomAnimatorListener;

/**
 * 类名：BounceZoomScrollView
 * 功能：下拉时放大顶部View、松手后回弹的ScrollView
 * 1.第一个子View作为内容布局，滑到顶部或底部时随手指移动;
 * 2.内容布局的第一个子View作为zoomView，下拉时按原始宽高比放大
 */
public class BounceZoomScrollView extends NestedScrollView {
    /**
     * Y of the finger, re-recorded on each move while at the top and not yet zooming; the zoom
     * amount is measured from it.
     */
    public float downY = 0;

    public View contentView;
    public View zoomView;
    /**
     * Y of the previous move, so dist is positive when the finger moves up.
     */
    public float lastTouchY;
    /**
     * Set once a non-negative scale is applied; it stops downY from being reset until release.
     */
    public Boolean zooming = false;
    /**
     * Baseline size of zoomView, taken from its measured size on the first vertical drag event;
     * setZoom does nothing while either is zero.
     */
    public int originalWidth;
    public int originalHeight;
    /**
     * Content bounds before the first shift; empty means the content has not been moved.
     */
    public Rect originalRect = new Rect();
    /**
     * False on the first move of a drag, which forces dist to 0 so a stale lastTouchY causes no
     * jump.
     */
    public boolean dragging = false;
    public float lastX = 0;
    public float lastY = 0;
    public float curX = 0;
    public float curY = 0;
    public float deltaX = 0;
    public float deltaY = 0;
    /**
     * Latched once a vertical move is seen and cleared only on up or cancel.
     */
    public boolean verticalDrag = false;

    public BounceZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        curX = ev.getX();
        curY = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            deltaX = curX - lastX;
            deltaY = curY - lastY;
            if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 12) {  // 纵向位移大于横向且超过阈值时才视为纵向拖动
                verticalDrag = true;
            }
        }

        // Updated for every action, including down, so the first move's delta is measured from the
        // down point.
        lastX = curX;
        lastY = curY;
        if (verticalDrag) {
            if (contentView != null) {

                // 获取当前VIew宽高，作为原始宽高
                if (originalWidth <= 0 || originalHeight <= 0) {
                    originalWidth = zoomView.getMeasuredWidth();
                    originalHeight = zoomView.getMeasuredHeight();
                }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        float curTouchY = ev.getY();
                        // Example: lastTouchY 500 and current 480 give dist 20, which moves the
                        // content up by 10.
                        int dist = (int) (lastTouchY - curTouchY);

                        if (!dragging) {
                            dist = 0;
                        }
                        lastTouchY = ev.getY();
                        int maxScrollY = contentView.getMeasuredHeight() - getHeight();
                        int curScrollY = getScrollY();
                        // 滑到顶部或底部时，内容布局随手指移动一半的距离
                        if (curScrollY == 0 || curScrollY == maxScrollY) {
                            if (originalRect.isEmpty()) {
                                originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                            }
                            // Integer division halves dist, so a 1-pixel step moves nothing; a
                            // downward finger gives a negative dist and moves the content down.
                            contentView.layout(contentView.getLeft(), contentView.getTop() - dist / 2, contentView.getRight(), contentView.getBottom() - dist / 2);
                        }

                        dragging = true;

                        if (!zooming) {
                            // The first move at the top sets downY to the current Y, so scale is 0
                            // and zooming starts with setZoom(1); away from the top, zoom is
                            // skipped.
                            if (getScrollY() == 0) {
                                downY = ev.getY();
                            } else {
                                break;
                            }
                        }
                        // Example: 100 pixels below downY gives 60, so setZoom(61); a finger above
                        // downY gives a negative scale and leaves the size unchanged.
                        int scale = (int) ((ev.getY() - downY) * 0.6);
                        if (scale >= 0) {
                            zooming = true;
                            setZoom(scale + 1);
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        zooming = false;
                        // Width gained over the original; the duration is 0.7 ms per pixel, so 100
                        // pixels gives 70 ms.
                        float w = zoomView.getMeasuredWidth() - originalWidth;

                        ValueAnimator alphaAnim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration((long) (w * 0.7));

                        alphaAnim.addUpdateListener(new ZoomAnimatorListener(this, w));
                        alphaAnim.start();
                        if (!originalRect.isEmpty()) {
                            // The animation slides from the current top while layout snaps back at
                            // once; clearing the rect and dragging happens only here.
                            TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                            animation.setDuration(200);
                            contentView.startAnimation(animation);
                            contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
                            originalRect.setEmpty();
                            dragging = false;
                        }
                        // Resetting the tracked positions makes the next gesture's direction test
                        // start fresh.
                        lastX = 0;
                        lastY = 0;
                        deltaX = 0;
                        deltaY = 0;
                        verticalDrag = false;
                        break;
                }
            }
        }

        // Every event still reaches NestedScrollView, so normal scrolling continues alongside the
        // effect.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onFinishInflate() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildAt(0) != null) {
            //获取子View中的zoomView
            contentView = getChildAt(0);
            // The first child is cast to ViewGroup, so it must be a ViewGroup.
            ViewGroup linearLayout = (ViewGroup) getChildAt(0);
            if (((ViewGroup) linearLayout).getChildAt(0) != null) {
                zoomView = (View) linearLayout.getChildAt(0);
            }
        }
        super.onFinishInflate();
    }

    /**
     * Width grows by scale and height keeps the original ratio: for 1000x500 and scale 61, the
     * width is 1061 and the height is 1061/1000*500 = 530.5, cast to 530.
     */
    public void setZoom(float scale) {
        if (originalHeight > 0 && originalWidth > 0) {
            ViewGroup.LayoutParams params = zoomView.getLayoutParams();
            params.width = (int) (originalWidth + scale);
            params.height = (int) ((originalWidth + scale) / originalWidth * originalHeight);
            zoomView.setLayoutParams(params);
        }
    }
}
