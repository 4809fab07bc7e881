/*
 * Places the bubble once, when show runs, centred on the clicked view on the one side set by
 * setPosition. It never shifts the bubble to keep it on the screen. HappyBubble's own dialog moves
 * the bubble and its arrow so they fit the screen.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for HappyBubble's BubbleDialog (com.xujiaji.happybubble, not served): shows the added view in a bubble
 * next to the clicked view, on the side given by setPosition.
 */
public class BubbleDialog extends Dialog {
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    protected View mAddView;
    protected BubbleLayout mBubbleLayout;
    protected View mClickedView;
    protected Position mPosition = Position.TOP;
    /** Whether the status bar height is taken off the clicked view's screen position. */
    protected boolean mCalBar;
    private boolean transparentBackground;

    public BubbleDialog(Context context) {
        super(context);
    }

    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        // The arrow points back at the clicked view, so it sits on the side opposite the position.
        mBubbleLayout.setLook(BubbleLayout.Look.values()[(mPosition.ordinal() + 2) % 4]);
        if (mAddView != null) {
            if (mAddView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mAddView.getParent()).removeView(mAddView);
            }
            mBubbleLayout.addView(mAddView);
        }
        setContentView(mBubbleLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (transparentBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window == null || mClickedView == null) {
            return;
        }
        int[] location = new int[2];
        mClickedView.getLocationOnScreen(location);
        if (mCalBar) {
            int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            location[1] -= id == 0 ? 0 : getContext().getResources().getDimensionPixelSize(id);
        }
        mBubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int bw = mBubbleLayout.getMeasuredWidth();
        int bh = mBubbleLayout.getMeasuredHeight();
        int cw = mClickedView.getWidth();
        int ch = mClickedView.getHeight();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        switch (mPosition) {
            case LEFT:
                params.x = location[0] - bw;
                params.y = location[1] + (ch - bh) / 2;
                break;
            case RIGHT:
                params.x = location[0] + cw;
                params.y = location[1] + (ch - bh) / 2;
                break;
            case BOTTOM:
                params.x = location[0] + (cw - bw) / 2;
                params.y = location[1] + ch;
                break;
            default:
                params.x = location[0] + (cw - bw) / 2;
                params.y = location[1] - bh;
                break;
        }
        window.setAttributes(params);
    }
}
