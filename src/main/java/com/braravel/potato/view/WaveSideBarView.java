/*
 * Draws A to Z and "#" as one column, giving each entry an equal slice of the height, and turns
 * touches into entries. onTouchEvent maps y back to a slice by the same division, so a touch lands
 * on the letter drawn there at any view height. selected holds the last entry reported in the
 * current gesture and is cleared on release or cancel, so touching the same letter again later
 * reports it again.
 */
package com.braravel.potato.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.callback.payment.MessageCallback;

/**
 * The A-Z side index of the contact lists: touching or sliding over a letter reports it.
 */
public final class WaveSideBarView extends View {
    /**
     * There are 27 entries, and that count sets both the slice height and the wrap height.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MessageCallback listener;
    private int selected = -1;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 12sp, so the letters follow the system font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(MessageCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps to one column of letters unless the layout fixes the size.
        setMeasuredDimension(resolveSize((int) (paint.getTextSize() * 2), widthMeasureSpec),
                resolveSize((int) Math.ceil(paint.getFontSpacing() * LETTERS.length), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Each baseline sits at the bottom of its slice, raised by the descent so that
            // descenders stay inside the slice. With a height of 540, each slice is 20px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            // A release or cancel is consumed without reporting anything.
            return true;
        }
        // With a height of 540 and y at 95, the index is 95 / 540 * 27 = 4.75, truncated to 4,
        // which is "E". The clamp keeps the index in range when the finger slides above or below
        // the view.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // A slide reports each letter once, as it is entered.
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onMessage(LETTERS[index]);
            }
        }
        // Returning true on ACTION_DOWN keeps the move events of the slide coming here.
        return true;
    }
}
