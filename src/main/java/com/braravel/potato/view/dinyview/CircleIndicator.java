package com.braravel.potato.view.dinyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of page dots under the dynamic header's pager. The header only holds it, so it has no
 * members of its own.
 */
public final class CircleIndicator extends LinearLayout {
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
